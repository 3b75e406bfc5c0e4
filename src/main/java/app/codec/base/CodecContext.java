package app.codec.base;

/**
 * The state of one encoding run: the output buffer with its write and read positions, and the
 * bits of the block that is not complete yet.
 */
class CodecContext
{
    byte[] buffer;

    int pos;

    int readPos;

    /**
     * Set at end of input. From then on, process writes nothing more.
     */
    boolean eof;

    /** Bits of the current block, eight for each byte taken since the last full block. */
    int ibitWorkArea;

    /** How many bytes of the current block have been taken (0 to 2). */
    int modulus;

    /** Characters written on the current line, for chunking. */
    int currentLinePos;
}
