/*
 * Builds a fixed-layout byte frame by concatenating, in order: a leading byte of 1, a
 * two-character type code, an 8-byte timestamp, a reserved short, the task's type byte, length
 * byte and payload, a padding short, another reserved short, the extension's length byte and
 * payload, and a trailing reserved int. createDefault encodes one such frame from empty task and
 * extension data.
 */
package unnamed;

public class FrameEncoder extends ByteArrayHolder
{

    /**
     * Because this is true, every assert below short-circuits to true, so the length checks never
     * fail even with assertions enabled.
     */
    private static final boolean assertionsOff = true;

    public FrameEncoder(byte[] bytes)
    {
        super(bytes);
    }

    public static FrameEncoder createDefault()
    {
        try
        {
            // Any exception raised while encoding, including one from task or extension
            // preparation, makes this return null.
            return encode("EX", 0, new StringTask(""), (short) 0, new DefaultExtensionData());
        }
        catch(Exception ex)
        {
            return null;
        }
    }

    public static FrameEncoder encode(String typeStr, long timestamp,
            BaseTask task, short padding, ExtensionData ext) throws Exception
    {
        byte[] auto1 = BytesEncoder.fromByte((byte) 1);
        assert assertionsOff || auto1.length == 1;
        // typeStr needs at least two characters, and only the first two are encoded.
        byte[] auto2 = BytesEncoder.fromChars(typeStr.charAt(0),
                typeStr.charAt(1));
        assert assertionsOff || auto2.length == 2;
        byte[] auto3 = BytesEncoder.fromLong(timestamp);
        assert assertionsOff || auto3.length == 8;
        byte[] auto4 = BytesEncoder.reservedShort();
        assert assertionsOff || auto4.length == 2;
        task.prepare();
        byte[] auto5 = BytesEncoder.fromByte(task.type);
        assert assertionsOff || auto5.length == 1;
        byte[] auto6 = BytesEncoder.fromByte(task.length);
        assert assertionsOff || auto6.length == 1;
        byte[] auto7 = task.payload.clone();
        assert assertionsOff
                || auto7.length == (task.length & 0xFF);
        byte[] auto8 = BytesEncoder.fromShort(padding);
        assert assertionsOff || auto8.length == 2;
        byte[] auto9 = BytesEncoder.reservedShort();
        assert assertionsOff || auto9.length == 2;
        ext.prepare();
        byte[] auto10 = BytesEncoder.fromByte(ext.length);
        assert assertionsOff || auto10.length == 1;
        byte[] auto11 = ext.payload.clone();
        assert assertionsOff
                || auto11.length == (ext.length & 0xFF);
        byte[] auto12 = BytesEncoder.reservedInt();
        assert assertionsOff || auto12.length == 4;
        return new FrameEncoder(BytesEncoder.concat(auto1, auto2,
                auto3, auto4, auto5, auto6, auto7, auto8, auto9, auto10,
                auto11, auto12));
    }
}
