// Stand-in for ijkplayer's MediaInfo: the media's metadata.
package tv.danmaku.ijk.media.player;

/**
 * Only mMeta here, unlike ijkplayer's class, which also holds decoder names.
 */
public class MediaInfo {
    public IjkMediaMeta mMeta;
}
