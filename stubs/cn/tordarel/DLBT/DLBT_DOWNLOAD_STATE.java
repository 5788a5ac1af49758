/* Part of the Tordarel DLBT stand-in (see TordarelBT): a stream's state, as P2PTrans reports it. */
package cn.tordarel.DLBT;

public enum DLBT_DOWNLOAD_STATE {
    STOPPED, CHECKING, DOWNLOADING, FINISHED, ERROR;

    public static DLBT_DOWNLOAD_STATE fromInteger(int value) {
        return value >= 0 && value < values().length ? values()[value] : ERROR;
    }
}
