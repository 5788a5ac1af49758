package app.channel.model;

/** A live channel the user marked as favourite. */
public class FavoriteChannel {

    private String channelId;
    private String channelName;
    private String channelIcon;
    private String number;

    public FavoriteChannel(String channelId, String channelName, String channelIcon, String number) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelIcon = channelIcon;
        this.number = number;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getNumber() {
        return number;
    }
}
