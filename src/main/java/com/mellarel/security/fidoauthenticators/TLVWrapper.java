/*
 * Reads and builds TLV records with a 2-byte tag and a 2-byte length, little-endian unless another
 * byte order is passed. Each wrapper holds one tag and its value bytes. For a composite tag,
 * getChildren parses the value lazily as a run of nested records, and get or getValueForKey return
 * the first child with a given tag, or the shared empty wrapper. serialize writes tag, length and
 * value back, and the varargs constructor concatenates serialized children into a composite value.
 */
package com.mellarel.security.fidoauthenticators;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NotImplementedError;

class TLVWrapper {
  /**
   * Tag 0 with a null value, which is exactly what isEmpty tests for.
   */
  private static final TLVWrapper mEmptyWrapper = new TLVWrapper();
  // 2 byte tag; bit 0x1000 marks a composite tag
  private final short mTag;
  private final byte[] mValue;
  private final ByteOrder mByteOrder;

  private TLVWrapper() {
    mTag = 0;
    mValue = null;
    mByteOrder = ByteOrder.LITTLE_ENDIAN;
  }

  // Wrap a part of bytes representing the TLV
  TLVWrapper(byte[] bsrc) throws BufferUnderflowException, IndexOutOfBoundsException {
    mByteOrder = ByteOrder.LITTLE_ENDIAN;
    // Reads from the start of bsrc; bytes after the first record are ignored.
    ByteBuffer src = ByteBuffer.wrap(bsrc).order(mByteOrder);

    // make sure that there are at least 4 bytes for tag + length
    if (src.remaining() < 4) {
      throw new IndexOutOfBoundsException("Malformed TLV structure; expect at least 4 more bytes");
    }

    mTag = src.getShort();
    // The length is a signed short, so at most 32767 value bytes are read; if the array holds
    // fewer, ByteBuffer.get throws BufferUnderflowException.
    short length = src.getShort();
    mValue = new byte[length];
    src.get(mValue, 0, length);
  }

  public TLVWrapper(byte[] bsrc, ByteOrder byteOrder) {
    mByteOrder = byteOrder;
    ByteBuffer src = ByteBuffer.wrap(bsrc).order(mByteOrder);

    // make sure that there are at least 4 bytes for tag + length
    if (src.remaining() < 4) {
      throw new IndexOutOfBoundsException("Malformed TLV structure; expect at least 4 more bytes");
    }

    mTag = src.getShort();
    short length = src.getShort();
    // Unlike the little-endian constructor, a zero length yields a null value, so serialize then
    // writes nothing for this record.
    if (length > 0) {
      mValue = new byte[length];
      src.get(mValue, 0, length);
    } else {
      // This is the case when value doesn't exist
      mValue = null;
    }
  }

  public TLVWrapper(short tag, byte[] value, ByteOrder byteOrder) {
    mTag = tag;
    mValue = value;
    mByteOrder = byteOrder;
  }

  public TLVWrapper(short tag, byte value, ByteOrder byteOrder) {
    mTag = tag;
    mValue = new byte[]{value};
    mByteOrder = byteOrder;
  }

  public TLVWrapper(short tag, byte value) {
    this(tag, value, ByteOrder.LITTLE_ENDIAN);
  }

  public TLVWrapper(short tag, byte[] value) {
    this(tag, value, ByteOrder.LITTLE_ENDIAN);
  }

  /**
   * Serializes each child with its own byte order and concatenates them, so a child with a null
   * value contributes no bytes. The caller chooses a tag with the composite bit if the result is
   * to be read through getChildren.
   */
  public TLVWrapper(short mTag, TLVWrapper... tlvs) {
    byte[][] childrenBytes = new byte[tlvs.length][];
    int sum = 0;

    for (int i = 0; i < tlvs.length; i++) {
      childrenBytes[i] = tlvs[i].serialize();
      sum += childrenBytes[i].length;
    }

    ByteBuffer target = ByteBuffer.allocate(sum);

    for (byte[] childBytes : childrenBytes) {
      target.put(childBytes);
    }

    this.mTag = mTag;
    this.mValue = target.array();
    mByteOrder = ByteOrder.LITTLE_ENDIAN;
  }

  public boolean isEmpty() {
    // A record with tag 0 and a zero-length value parsed by the byte-order constructor also counts
    // as empty.
    return getTag() == 0 && getValue() == null;
  }

  public boolean exists() { return !isEmpty(); }

  public byte[] getValue() {
    return mValue;
  }

  public int getLength() {
    return mValue == null ? 0 : mValue.length;
  }

  public short getTag() {
    return mTag;
  }

  public String asString() {
    if (mValue == null) {
      return null;
    }
    try {
      return new String(mValue, StandardCharsets.UTF_8);
    } catch (Exception ignored) {}
    return null;
  }

  public String asStringOrDefault(String defaultValue) {
    final String s = asString();
    return s != null ? s : defaultValue;
  }

  /**
   * Scans all children with that tag and returns the first; duplicates after it are ignored.
   */
  public TLVWrapper get(short key) {
    final Iterator<TLVWrapper> iterator = getChildren(key).iterator();
    if (iterator.hasNext())
      return iterator.next();

    return empty();
  }

  Iterable<TLVWrapper> getChildren() {
    return new Iterable<TLVWrapper>() {
      @Override
      public Iterator<TLVWrapper> iterator() {
        // A non-composite tag or a missing value yields an iterator with no elements.
        if (mValue == null || !isCompositeTag(mTag))
          // no children
          return new Iterator<TLVWrapper>() {
            @Override
            public boolean hasNext() {
              return false;
            }

            @Override
            public TLVWrapper next() {
              return null;
            }

            @Override
            public void remove() {
              throw new NotImplementedError();
            }
          };

        final ByteBuffer buffer = ByteBuffer.wrap(mValue).order(mByteOrder);

        return new Iterator<TLVWrapper>() {
          @Override
          public boolean hasNext() {
            // Iteration stops only when the buffer is used up; trailing bytes shorter than a
            // 4-byte header make getShort throw BufferUnderflowException.
            return buffer.hasRemaining();
          }

          @Override
          public TLVWrapper next() {
            short tag = buffer.getShort();
            short length = buffer.getShort();

            // Checks the length against what is left, so a child claiming more bytes than remain
            // fails with FatalError instead of a buffer underflow.
            if (length > buffer.remaining()) {
              throw new FatalError("The length of the tag is more than what is remaining in the byte buffer");
            }

            byte[] value = new byte[length];
            buffer.get(value, 0, length);
            // Children are read and tagged with this wrapper's byte order.
            return new TLVWrapper(tag, value, mByteOrder);
          }

          @Override
          public void remove() {
            throw new NotImplementedError();
          }
        };
      }
    };
  }

  private Iterable<TLVWrapper> getChildren(final short key) {
    // Parses the whole value into a list before returning, unlike the lazy getChildren().
    final ArrayList<TLVWrapper> result = new ArrayList<>();

    for (TLVWrapper child : getChildren()) {
      if (child.getTag() == key)
        result.add(child);
    }

    return result;
  }

  public byte[] getValueForKey(short key) {
    // Returns null when no child has the key, because the empty wrapper's value is null.
    return get(key).getValue();
  }

  byte[] serialize() {
    return serialize(mByteOrder);
  }

  private byte[] serialize(ByteOrder byteOrder) {
    // A null value serializes to zero bytes rather than a 4-byte header, so empty records vanish
    // from a composite.
    if (mValue == null) {
      return new byte[0];
    }
    // The length field is the array length narrowed to a short, matching what the constructors
    // read back.
    short serializedSize = ((Integer)mValue.length).shortValue();
    return ByteBuffer.allocate(serializedSize + 4).order(byteOrder).putShort(mTag)
        .putShort(serializedSize).put(mValue).array();
  }

  public static TLVWrapper empty() { return mEmptyWrapper; }

  private static boolean isCompositeTag(short tag) {
    return (tag & 0x01000) != 0;
  }
}
