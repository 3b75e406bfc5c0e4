/*
 * Turns bytes into Base64 text in a streaming way. process may be called many times with pieces of
 * input, and the CodecContext carries any unfinished 3-byte block between calls. A last call with
 * a negative inAvail writes the tail with padding. Each full block puts four characters into the
 * context's buffer. When lineLength is positive, the separator follows the block that brings the
 * line to that length or past it.
 */
package app.codec.base;

/**
 * Base64 encoding with the standard alphabet of RFC 4648 and '=' padding; with a positive line
 * length the output is broken into lines of that many characters.
 */
class Base64Codec extends BaseCodec
{

    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    private static final int MASK_6BITS = 0x3f;

    private final byte[] lineSeparator;

    Base64Codec(final int lineLength, final byte[] lineSeparator)
    {
        super(3, 4, lineLength, lineSeparator.length);
        // Cloned so that later changes to the caller's array do not change the separators written.
        this.lineSeparator = lineSeparator.clone();
    }

    @Override
    void process(final byte[] in, int inPos, final int inAvail, final CodecContext context)
    {
        // Once the tail has been flushed, further calls write nothing.
        if (context.eof)
        {
            return;
        }
        if (inAvail < 0)
        {
            context.eof = true;
            // Leaves room for four characters and one separator, which is the most the tail can
            // add.
            final byte[] buffer = ensureBufferCapacity(4 + lineSeparator.length, context);
            final int start = context.pos;
            if (context.modulus == 1)
            {
                // 8 bits left: two characters and two pads.
                buffer[context.pos++] = ALPHABET[(context.ibitWorkArea >> 2) & MASK_6BITS];
                // Example: a last byte 0xFF gives indices 63 and 48, followed by two pads.
                buffer[context.pos++] = ALPHABET[(context.ibitWorkArea << 4) & MASK_6BITS];
                buffer[context.pos++] = PAD;
                buffer[context.pos++] = PAD;
            }
            else if (context.modulus == 2)
            {
                // 16 bits left: three characters and one pad.
                buffer[context.pos++] = ALPHABET[(context.ibitWorkArea >> 10) & MASK_6BITS];
                buffer[context.pos++] = ALPHABET[(context.ibitWorkArea >> 4) & MASK_6BITS];
                buffer[context.pos++] = ALPHABET[(context.ibitWorkArea << 2) & MASK_6BITS];
                buffer[context.pos++] = PAD;
            }
            // Counts only the tail's characters. The separator is added only if the line then
            // holds any, so output that ended exactly on a full line gets no empty extra line.
            context.currentLinePos += context.pos - start;
            if (lineLength > 0 && context.currentLinePos > 0)
            {
                writeLineSeparator(buffer, context);
            }
            return;
        }
        for (int i = 0; i < inAvail; i++)
        {
            final byte[] buffer = ensureBufferCapacity(4 + lineSeparator.length, context);
            context.modulus = (context.modulus + 1) % 3;
            // The mask stops a negative byte from extending its sign. Older bits move above bit
            // 23, where the masks below ignore them.
            context.ibitWorkArea = (context.ibitWorkArea << 8) + (in[inPos++] & 0xff);
            if (context.modulus == 0)
            {
                // Example: bytes 0x4D 0x61 0x6E make 0x4D616E, which splits into indices 19, 22, 5
                // and 46.
                buffer[context.pos++] = ALPHABET[(context.ibitWorkArea >> 18) & MASK_6BITS];
                buffer[context.pos++] = ALPHABET[(context.ibitWorkArea >> 12) & MASK_6BITS];
                buffer[context.pos++] = ALPHABET[(context.ibitWorkArea >> 6) & MASK_6BITS];
                buffer[context.pos++] = ALPHABET[context.ibitWorkArea & MASK_6BITS];
                context.currentLinePos += 4;
                if (lineLength > 0 && lineLength <= context.currentLinePos)
                {
                    writeLineSeparator(buffer, context);
                }
            }
        }
    }

    private void writeLineSeparator(final byte[] buffer, final CodecContext context)
    {
        System.arraycopy(lineSeparator, 0, buffer, context.pos, lineSeparator.length);
        context.pos += lineSeparator.length;
        context.currentLinePos = 0;
    }

    @Override
    protected boolean isInAlphabet(final byte octet)
    {
        for (final byte b : ALPHABET) if (b == octet) return true;
        return false;
    }
}
