/* Part of the Tordarel DLBT stand-in (see TordarelBT): a downloader's info. */
package cn.tordarel.DLBT;

public class DOWNLOADER_INFO {
    public String infoHash;
}
