/*
 * Write-only holder: it has setters but no getters, so its values are read through the public
 * fields or toString. All six fields are text and start null. toString prints them in declaration
 * order, with null shown as "null", for logging the saved stream.
 */
package com.ev.player.model;

/**
 * What is played through P2P: programme id, season, name, episode, the torrent's info hash and the
 * stream id. PlayController saves one per started stream (CollectionStore.insert).
 */
public class DramaViewInfo {
    public String videoid;
    public String season;
    public String videoName;
    public String episode;
    public String fileHash;
    public String streamId;

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    @Override
    public String toString() {
        return "DramaViewInfo{videoid=" + videoid + ", season=" + season + ", videoName=" + videoName
                + ", episode=" + episode + ", fileHash=" + fileHash + ", streamId=" + streamId + "}";
    }
}
