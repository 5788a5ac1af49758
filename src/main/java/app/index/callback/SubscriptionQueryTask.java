/*
 * Loads saved schedule entries from the database. Entries whose time is still ahead go into the
 * shared schedulesById map; the rest are deleted from the database. Each identifier carries its
 * time after an underscore in yyyy-MM-dd HH:mm form, compared with the current time to the minute.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;

import app.entity.ScheduleEntry;
import app.config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SubscriptionQueryTask implements Runnable{
   public final IndexActivity activity;

   public SubscriptionQueryTask(IndexActivity act) {this.activity = act;}

   @Override
   public void run() {
      try {
         List<ScheduleEntry> desTasks = MyApplication.getInstance().db.getAllSchedules();
         if (desTasks != null && desTasks.size() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The current time is written as São Paulo wall-clock time. Both strings are then
            // parsed by the same default-zone parser, so the comparison is between São Paulo
            // wall-clock minutes.
            format.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
            String currentTime = format.format(new Date());

            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (int a = 0; a < desTasks.size(); a++) {
               String id = desTasks.get(a).getIdentifier();
               // An identifier without an underscore throws here, and the catch skips all
               // remaining entries.
               String[] sv = id.split("_");
               long mTime = timeFormat.parse(sv[1]).getTime();
               long cTime = timeFormat.parse(currentTime).getTime();
               // An entry at the current minute is not later, so it counts as past and is deleted.
               if (mTime > cTime) {
                  MyApplication.getInstance().schedulesById.put(id, desTasks.get(a));
               } else {
                  MyApplication.getInstance().db.deleteSchedule(id);
               }
            }
         }
         AppConfig.log("订阅查询完成" + MyApplication.getInstance().schedulesById.size());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
