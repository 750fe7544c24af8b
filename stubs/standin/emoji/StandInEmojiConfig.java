package standin.emoji;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.MetadataRepo;

import java.nio.ByteBuffer;

/**
 * Stands in for the emoji font (bundled or downloaded) that EmojiCompat loads: a font header whose
 * meta table holds an empty emoji list, loaded at once. EmojiCompat.process then succeeds and
 * returns the text as given, so EmojiListView can show its cells.
 */
public final class StandInEmojiConfig extends EmojiCompat.Config {

    public StandInEmojiConfig() {
        super(new EmojiCompat.MetadataRepoLoader() {
            @Override
            public void load(@NonNull EmojiCompat.MetadataRepoLoaderCallback callback) {
                try {
                    callback.onLoaded(MetadataRepo.create(Typeface.DEFAULT, ByteBuffer.wrap(font())));
                } catch (Throwable t) {
                    callback.onFailed(t);
                }
            }
        });
    }

    /**
     * 68 bytes: sfnt header with one table record (meta at 28), the meta table with one data map
     * (Emji at meta + 28), and a FlatBuffer MetadataList with no fields.
     */
    static byte[] font() {
        ByteBuffer b = ByteBuffer.allocate(68);
        b.putInt(0x00010000).putShort((short) 1).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0);
        b.putInt(tag("meta")).putInt(0).putInt(28).putInt(40);
        b.putInt(1).putInt(0).putInt(0).putInt(1);
        b.putInt(tag("Emji")).putInt(28).putInt(12);
        // FlatBuffer, little-endian: root offset 8 -> table at 64; vtable at 60 (size 4, table 4).
        b.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.putInt(8).putShort((short) 4).putShort((short) 4).putInt(4);
        return b.array();
    }

    private static int tag(String s) {
        return (s.charAt(0) << 24) | (s.charAt(1) << 16) | (s.charAt(2) << 8) | s.charAt(3);
    }
}
