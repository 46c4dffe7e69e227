package media;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the phone's media player, a device that Robolectric does not run: Robolectric's
 * ShadowMediaPlayer, which plays nothing, with media info (a 1 s clip) for every data source and
 * the PlaybackParams set on it kept, so that a clip set up as on a phone starts, plays and ends.
 * Registered for every run in src/test/resources/robolectric.properties.
 */
@Implements(MediaPlayer.class)
public class StandInMediaPlayer extends ShadowMediaPlayer {
    private PlaybackParams playbackParams = new PlaybackParams();

    @Override
    public void doSetDataSource(DataSource dataSource) {
        addMediaInfo(dataSource, new MediaInfo(1000, 0));
        super.doSetDataSource(dataSource);
    }

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return playbackParams;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams playbackParams) {
        this.playbackParams = playbackParams;
    }
}
