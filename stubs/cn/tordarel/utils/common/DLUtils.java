/* Part of the Tordarel P2P SDK stand-in (see cn.tordarel.p2ptrans.P2PTrans): storage helpers. */
package cn.tordarel.utils.common;

import android.content.Context;

import java.io.File;

public class DLUtils {

    /** Keeps serving the torrent's pieces to others; the stand-in has no peers, so nothing more. */
    public void startShare(Context context, String torrentPath) {
    }

    /** True when the folder of the path has room for the given bytes. */
    public boolean checkNeedSize(String path, long totalBytes) {
        File dir = new File(path).getAbsoluteFile().getParentFile();
        return dir != null && dir.getUsableSpace() >= totalBytes;
    }
}
