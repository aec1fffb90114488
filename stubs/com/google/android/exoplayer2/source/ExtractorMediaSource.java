/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry serves in the 2.9 API: the members the app calls. A plain stand-in for the media engine: it keeps the player state, position and listeners and decodes no audio. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.RandomAccessFile;

/** A media file (local or remote); its length is read from the file (an MP3's frame header and size). */
public final class ExtractorMediaSource extends BaseMediaSource {
    private final Uri uri;

    private ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public long getDurationMs() {
        if (!"file".equals(uri.getScheme())) {
            return 0;
        }
        try (RandomAccessFile file = new RandomAccessFile(uri.getPath(), "r")) {
            return mp3DurationMs(file);
        } catch (IOException e) {
            return 0;
        }
    }

    /** Layer III bit rates in kbit/s by index: MPEG-1, then MPEG-2 and 2.5. */
    private static final int[][] BITRATES = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};

    /**
     * An MP3's length from the file itself: past an ID3v2 tag, the first frame header gives the bit
     * rate, and the audio's size at that rate gives the time (0 where no layer III frame is found).
     */
    static long mp3DurationMs(RandomAccessFile file) throws IOException {
        byte[] head = new byte[10];
        long start = 0;
        file.readFully(head, 0, 4);
        if (head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
            file.readFully(head, 4, 6);
            start = 10 + ((head[6] & 0x7F) << 21 | (head[7] & 0x7F) << 14 | (head[8] & 0x7F) << 7 | head[9] & 0x7F);
            file.seek(start);
            file.readFully(head, 0, 4);
        }
        int header = (head[0] & 0xFF) << 24 | (head[1] & 0xFF) << 16 | (head[2] & 0xFF) << 8 | head[3] & 0xFF;
        int version = header >>> 19 & 3;
        int bitrateIndex = header >>> 12 & 15;
        if ((header & 0xFFE00000) != 0xFFE00000 || (header >>> 17 & 3) != 1 || version == 1 || bitrateIndex == 0 || bitrateIndex == 15) {
            return 0;
        }
        int kbps = BITRATES[version == 3 ? 0 : 1][bitrateIndex];
        return (file.length() - start) * 8 / kbps;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
