/*
 * Downloads a URL into a file on a single background thread, writing each chunk as it arrives and
 * resuming from the bytes already written by sending a Range request. Subclasses get progress
 * through onProgress about once a second, and the final path through onFinish once the written
 * length reaches the expected total. The file field is shared across calls: in plain-file mode an
 * existing file is appended to and resumed, while SAF mode sets a new timestamped name on every
 * run. stopDownload sets a volatile flag that the read loop checks between chunks.
 */
package cn.tordarel.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载基类，实现了边下边写
 */
public abstract class SuperDownloadManager {
    /**
     * Volatile so that a stop set by stopDownload on another thread is seen by the executor
     * thread's read loop; startDownload sets it back to false at the start of each run.
     */
    public volatile boolean stop;
    public static String TAG = SuperDownloadManager.class.getSimpleName();
    /**
     * Temporary file being written; it is kept between runs, so a later plain-file startDownload
     * appends to it instead of starting a new one.
     */
    public File file;
    public Context ctx;
    /**
     * A single thread, so queued downloads run one after another and never write the shared file
     * field at the same time.
     */
    public final ExecutorService singleThreadExecutor;
    public SuperDownloadManager(Context ctx){
        this.ctx = ctx;
        this.singleThreadExecutor = Executors.newSingleThreadExecutor();
    }
    /**
     * Returns null only when either path is empty; the boolean from renameTo is not used, so the
     * returned File points at newPath in either case.
     */
    private File renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath)) {
            return null;
        }
        if (TextUtils.isEmpty(newPath)) {
            return null;
        }
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        oldFile.renameTo(newFile);
        return new File(newPath);
    }
    /**
     * Queues the work and returns at once, so onProgress and onFinish run on the executor thread,
     * not the caller's; isSAF selects writing through a DocumentFile from SAFUtils instead of a
     * java.io stream.
     */
    public void startDownload(String downloadUrl,String fileDir,String fileName,boolean isSAF){
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File myFilePath = new File(fileDir);
                if(!myFilePath.exists()){
                    /**
                     *@function:判断文件夹是否存在,如果不存在则创建文件夹
                     */
                    try {
                        myFilePath.mkdirs();
                        Log.d("readSDCard",myFilePath.getAbsolutePath());
                    }catch (Exception e){
                        Log.e(TAG,e.getMessage());
                    }

                }

                OutputStream output = null;
                InputStream input = null;
                try {

                    // Cleared here so that a stop requested for an earlier download does not end
                    // this one at once.
                    stop=false;
                    long total = 0L;
                    // The start time in milliseconds also names the temporary file, as
                    // <millis>.tmp.
                    long startTime = System.currentTimeMillis();
                    long timestamp;
                    long tmpCount;

                    // In plain-file mode the stream appends and total starts at the file's current
                    // length, so a file left by an earlier stopped run is continued rather than
                    // overwritten.
                    if(isSAF == false){
                        if(file == null){
                            /**
                             *@function:创建临时文件
                             */
                            file = new File(fileDir + "/" +startTime+ ".tmp");
                        }
                        /**
                         *@function:初始化文件的输出流
                         */
                        output = new FileOutputStream(file, true);
                        /**
                         *@function:已写入的长度，用于断点续传
                         */
                        total = file.length();
                    }else{
                        /**
                         * 创建一个临时文件名,写入内容一个安全存储空间
                         */
                        DocumentFile df = SAFUtils.createFile(ctx,fileDir,startTime + ".tmp");
                        // Mode "wa" opens the document for appending, matching the appending
                        // FileOutputStream of the other branch.
                        output =  ctx.getContentResolver().openOutputStream(df.getUri(), "wa");
                        // The document's file, which is renamed when the download is complete.
                        file = new File(fileDir + "/" + startTime + ".tmp");
                        total = df.length();
                    }

                    // tmpCount holds the byte count at the last progress report, so the speed
                    // counts only bytes received since then.
                    tmpCount = total;
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(downloadUrl);
                    // Asks for the bytes from total onward; for a new empty file total is 0,
                    // giving "bytes=0-", the whole resource.
                    requestBuilder.header("RANGE", "bytes=" + total + "-");
                    Response response = client.newCall(requestBuilder.build()).execute();
                    input = response.body().byteStream();
                    byte[] buff = new byte[2048];
                    // The whole file's length: the part already written plus what this response brings.
                    long downloadLength = total + response.body().contentLength();
                    timestamp = System.currentTimeMillis();
                    int len = 0;
                    // Each read returns up to 2048 bytes; -1 marks the end of the response body.
                    while ((len = input.read(buff)) != -1) {
                        /**
                         * @function:已请求停止时结束下载
                         */
                        if(stop == true){
                            // The chunk just read is dropped unwritten, and the partial file keeps
                            // its temporary name, so a later plain-file call can resume it.
                            break;
                        }
                        output.write(buff, 0 , len);

                        /**
                         * @function:计算文件的下载进度
                         */
                        total += len;
                        long currentCount = total - tmpCount;

                        long timestampCurrent = System.currentTimeMillis();
                        long block = timestampCurrent - timestamp;
                        // Reports when at least one second has passed since the last report, or
                        // when the last byte arrives, so the final report at full length is not
                        // skipped.
                        if ((block >= 1000) || (total == downloadLength)) {
                            //计算每毫秒下载的字节数
                            long avg = currentCount / Math.max(block, 1);

                            // avg, and so speed, is whole bytes per millisecond: 5000 bytes over
                            // 1250 ms gives 4; Math.max keeps the divisor at least 1 when
                            // completion falls in the same millisecond as the last report.
                            float speed = avg;
                            // percent is a fraction, not a percentage: 512 of 2048 bytes gives
                            // 0.25.
                            onProgress(total,downloadLength,total * 1.0F / downloadLength,speed);

                            timestamp = timestampCurrent;
                            tmpCount = total;

                            // Completion is detected only by reaching the computed length; if the
                            // stream ends before that, the loop just ends, with no rename and no
                            // onFinish.
                            if (total == downloadLength){
                                // The temporary file is renamed to fileName in the same directory,
                                // and onFinish receives that final path.
                                File newFile = renameFile(file.getPath(), new File(fileDir+"/"+fileName).getPath());
                                if(newFile != null){
                                    onFinish(newFile.getPath());
                                }
                            }
                        }

                    }
                    output.flush();

                } catch (Exception e) {
                    // Any failure in the request or the writing is only printed and no callback
                    // reports it; finally still closes whichever streams were opened.
                    e.printStackTrace();
                } finally {
                    if (input != null)
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    if (output != null)
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
        });
    }
    /**
     * Called on the executor thread with bytes received, total bytes, a 0 to 1 fraction and bytes
     * per millisecond; code that touches views must move to the main thread itself.
     */
    public abstract void onProgress(long received,long total,float percent,float speed);
    public abstract void onFinish(String path);

    /**
     * Only sets the flag; the running task sees it after its next read, then closes its streams
     * itself.
     */
    public void stopDownload(){
        stop=true;
    }
}
