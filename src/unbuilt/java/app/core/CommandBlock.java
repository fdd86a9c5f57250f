/*
 * Writes the fixed 15-byte header of a USB mass storage command block wrapper into a buffer.
 */
package app.core;

import com.github.mjdev.libaums.driver.scsi.CommandBlockWrapper$Direction;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class CommandBlock {
    public final byte commandLength;
    public final int dataLength;
    public final CommandBlockWrapper$Direction direction;
    public byte flags;

    public CommandBlock(int dataLength, CommandBlockWrapper$Direction direction, byte commandLength) {
        this.dataLength = dataLength;
        this.direction = direction;
        if (direction == CommandBlockWrapper$Direction.IN) {
            // direction bit: device to host
            this.flags = -128;
        }
        this.commandLength = commandLength;
    }

    /**
     * Switches the caller's buffer to little-endian, which stays in effect after return. It then
     * writes the signature, a tag of 0, the data length, the flags, a LUN of 0 and the command
     * length: 4+4+4+1+1+1 = 15 bytes.
     */
    public void write(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // "USBC" signature
        buffer.putInt(1128420181);
        buffer.putInt(0);
        buffer.putInt(this.dataLength);
        buffer.put(this.flags);
        buffer.put((byte) 0);
        buffer.put(this.commandLength);
    }
}
