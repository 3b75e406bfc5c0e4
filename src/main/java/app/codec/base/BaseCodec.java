/*
 * Streaming block codec base. A subclass's process call turns input into output bytes kept in a
 * CodecContext buffer. The static encode runs a Base64Codec over a whole array in one call, makes
 * a second call to mark the end of input, then reads the bytes between readPos and pos as ASCII.
 * Block sizes and optional line chunking are fixed at construction and also drive the size
 * estimate in getEncodedLength.
 */
package app.codec.base;

public abstract class BaseCodec
{

    private static final int DEFAULT_BUF_SIZE = 8192;

    protected static final byte PAD = '=';

    private final int unencodedBlockSize;

    private final int encodedBlockSize;

    protected final int lineLength;

    private final int lineSeparatorLength;

    /**
     * When both lineLength and lineSeparatorLength are positive, lineLength is rounded down to a
     * whole number of encoded blocks, so 77 with 4-byte blocks becomes 76; otherwise it is 0 and
     * no line breaks are counted.
     */
    protected BaseCodec(final int unencodedBlockSize, final int encodedBlockSize, final int lineLength, final int lineSeparatorLength)
    {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        final boolean useChunking = lineLength > 0 && lineSeparatorLength > 0;
        this.lineLength = useChunking ? lineLength / encodedBlockSize * encodedBlockSize : 0;
        this.lineSeparatorLength = lineSeparatorLength;
    }

    /**
     * Handles inAvail bytes starting at inPos and appends the output to the context; a negative
     * inAvail signals end of input, as encode uses it.
     */
    abstract void process(final byte[] in, final int inPos, final int inAvail, final CodecContext context);

    /** Standard Base64 of the data, padded with '=' and with no line breaks. */
    public static String encode(final byte[] data)
    {
        // A line length of 0 turns chunking off, so the empty separator array plays no part.
        final BaseCodec codec = new Base64Codec(0, new byte[0]);
        final CodecContext context = new CodecContext();
        codec.process(data, 0, data.length, context);
        // A negative count marks the end of the input, which flushes the last partial block.
        codec.process(data, 0, -1, context);
        return new String(context.buffer, context.readPos, context.pos - context.readPos, java.nio.charset.StandardCharsets.US_ASCII);
    }


    protected abstract boolean isInAlphabet(final byte octet);



    // Allocates the buffer on first use, otherwise doubles it once when it is too small.
    protected final byte[] ensureBufferCapacity(int avail, CodecContext context)
    {
        // A fresh buffer also resets both positions to 0; a grown buffer keeps pos and readPos and
        // copies every old byte across.
        if (context.buffer == null || context.buffer.length < context.pos + avail)
        {
            if (context.buffer == null)
            {
                context.buffer = new byte[DEFAULT_BUF_SIZE];
                context.pos = 0;
                context.readPos = 0;
            }
            else
            {
                final byte[] grown = new byte[context.buffer.length << 1];
                System.arraycopy(context.buffer, 0, grown, 0, context.buffer.length);
                context.buffer = grown;
            }
        }
        return context.buffer;
    }




    /**
     * Returns true as soon as one byte is the pad or in the subclass alphabet; null or empty input
     * gives false.
     */
    protected final boolean containsAlphabetOrPad(final byte[] data)
    {
        if (data == null) return false;
        for (final byte octet : data) if (PAD == octet || isInAlphabet(octet)) return true;
        return false;
    }

    public final long getEncodedLength(final byte[] data)
    {
        // Rounds the input up to whole blocks: 10 bytes with 3-byte input blocks and 4-byte output
        // blocks gives (10+2)/3 = 4 blocks, which is 16 bytes.
        final long encodedLength = (long) ((data.length + unencodedBlockSize - 1) / unencodedBlockSize) * encodedBlockSize;
        // With chunking, one separator is added for each started line: 16 bytes at line length 76
        // add (76+15)/76 = 1 separator.
        return lineLength > 0 ? encodedLength + ((lineLength + encodedLength - 1) / lineLength * lineSeparatorLength) : encodedLength;
    }
}
