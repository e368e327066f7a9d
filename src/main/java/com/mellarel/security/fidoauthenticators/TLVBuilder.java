/*
 * Appends little-endian TLV records to a growable byte buffer, where each tag and length is two
 * bytes with the low byte first. A composite record reserves a length slot and fills it in after
 * its nested Scope has written. Call the write methods in output order, then toBytes for a copy of
 * what was written; clear resets only the position, so the buffer is reused.
 */
package com.mellarel.security.fidoauthenticators;

import java.security.GeneralSecurityException;
import java.util.Arrays;

class TLVBuilder {
  /**
   * Callback that writes a composite record's children through this same builder.
   */
  public interface Scope {
    void build() throws GeneralSecurityException;
  }

  private int position = 0;
  private byte[] buf = new byte[16]; // ensureCapacity() will take care of growing the buffer

  private void uncheckedWrite(byte[] src, int offset, int length) {
    System.arraycopy(src, offset, buf, position, length);
    position += length;
  }

  /**
   * Writes the low 16 bits, low byte first; higher bits are dropped.
   */
  private void uncheckedWriteUShort(int value) {
    buf[position++] = (byte)(value         & 0x00ff);
    buf[position++] = (byte)((value >> 8)  & 0x00ff);
  }

  /**
   * Example: tag 0x2E05 with length 3 writes 05 2E 03 00.
   */
  private void uncheckedWriteTagLength(int tag, int length) {
    buf[position++] = (byte)(tag         & 0x00ff);
    buf[position++] = (byte)((tag >> 8)  & 0x00ff);
    buf[position++] = (byte)(length         & 0x00ff);
    buf[position++] = (byte)((length >> 8)  & 0x00ff);
  }

  void write(byte[] value) {
    ensureCapacity(position + value.length);
    uncheckedWrite(value, 0, value.length);
  }

  void write(int tag, byte[] value) {
    ensureCapacity(position + 4 + value.length);

    uncheckedWriteTagLength(tag, value.length);
    uncheckedWrite(value, 0, value.length);
  }

  /**
   * Writes only a header with the given length; the caller must write that many value bytes
   * afterwards.
   */
  void write(int tag, int length) {
    ensureCapacity(position + 4);

    uncheckedWriteTagLength(tag, length);
  }

  void writeUInt8(int value) {
    ensureCapacity(position + 1);

    buf[position++] = (byte)value;
  }

  void writeUInt16(int value) {
    ensureCapacity(position + 2);

    uncheckedWriteUShort(value);
  }

  /**
   * Writes the low 32 bits little-endian: 0x01020304 becomes 04 03 02 01.
   */
  void writeUInt32(long value) {
    ensureCapacity(position + 4);

    buf[position++] = (byte)value;
    buf[position++] = (byte)((value & 0x000000ff00L) >> 8);
    buf[position++] = (byte)((value & 0x0000ff0000L) >> 16);
    buf[position++] = (byte)((value & 0x00ff000000L) >> 24);
  }

  /**
   * Writes the tag, skips two bytes, runs the scope, then goes back to patch in the number of
   * bytes the scope wrote. Example: a scope that writes 5 bytes gives tag(2) 05 00 plus those 5
   * bytes.
   */
  void writeComposite(int tag, Scope scope) throws GeneralSecurityException {
    final int begin;

    write(new byte[]{ (byte)(tag & 0x00ff), (byte)((tag >> 8) & 0x00ff) });

    begin = position;
    ensureCapacity(position + 2);
    position += 2;

    scope.build();

    int length = position - begin - 2;
    int old = position;
    // Negative only if the scope moved the position back before the reserved slot, for example
    // through clear.
    if (length < 0)
      throw new IndexOutOfBoundsException();

    position = begin;
    uncheckedWriteUShort(length);
    position = old;
  }

  /**
   * Writes exactly intLen bytes of a big-endian magnitude. A longer src keeps its last intLen
   * bytes, so a 33-byte array with a leading sign byte and intLen 32 loses that first byte; a
   * shorter one is zero-padded in front, so 31 bytes get one leading 00.
   */
  void writeBigInt(byte[] src, int intLen) {
    ensureCapacity(position + intLen);

    if (src.length > intLen) {
    /* strip leading zeros */
      uncheckedWrite(src, src.length - intLen, intLen);
    } else {
      if (src.length < intLen) {
        /* leading zeros were lost */
        final int offset = position;

        position += intLen - src.length;
        Arrays.fill(buf, offset, position, (byte) 0);
      }

      uncheckedWrite(src, 0, src.length);
    }
  }

  void clear() {
    position = 0;
  }

  /**
   * Grows to twice the highest power of two not above the needed size: 17 gives 32 and 32 gives
   * 64. When the shift overflows to a negative number, newCapacity falls below minCapacity and
   * OutOfMemoryError is thrown.
   */
  private void ensureCapacity(int newLength) {
    int minCapacity = newLength;

    if (minCapacity - buf.length > 0) {
      int newCapacity = Integer.highestOneBit(minCapacity)<<1;
      if (newCapacity < minCapacity) {
        throw new OutOfMemoryError();
      }

      buf = Arrays.copyOf(buf, newCapacity);
    }
  }

  /**
   * Copies only the written bytes, so later writes or clear do not change the returned array.
   */
  byte[] toBytes() {
    return Arrays.copyOf(buf, position);
  }
}
