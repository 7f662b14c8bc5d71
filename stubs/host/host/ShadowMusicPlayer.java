// Stand-in for the device's media decoder: Robolectric's player knows no file's length.
package host;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.IOException;

@Implements(MediaPlayer.class)
public class ShadowMusicPlayer extends ShadowMediaPlayer {

    /**
     * A device decodes duration; this does not.
     */
    @Override
    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        // A track here lasts as many milliseconds as its file has bytes.
        addMediaInfo(DataSource.toDataSource(fd, offset, length), new MediaInfo((int) length, 0));
        super.setDataSource(fd, offset, length);
    }
}
