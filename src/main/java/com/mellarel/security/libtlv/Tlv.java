package com.mellarel.security.libtlv;

import java.io.ByteArrayOutputStream;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 A tag-length-value item: a 16-bit little-endian tag, a 16-bit little-endian length, then the value.
 A constructed tag's value is a sequence of child items. A missing item is represented by an empty
 Tlv (isEmpty), whose accessors give null, so lookups can be chained.
 @param <T> the tag type
 */
public class Tlv<T extends TlvTag> {

    /** What a tag set knows about its tags. */
    public interface Tags<T extends TlvTag> {
        /** @return the tag with this raw value, or null if unknown */
        T fromRawValue(short rawValue);

        /** @return whether items with this raw tag value hold child items */
        boolean isConstructed(short rawValue);
    }

    /**
     * Every value is preceded by two tag bytes and two length bytes.
     */
    private static final int HEADER_LENGTH = 4;

    private final short mRawTag;
    private final T mTag;
    private final byte[] mValue;
    private final List<Tlv<T>> mChildren;

    private Tlv(final short rawTag, final T tag, final byte[] value, final List<Tlv<T>> children) {
        mRawTag = rawTag;
        mTag = tag;
        mValue = value;
        mChildren = children;
    }

    /** @return an empty item, standing for one that is absent */
    public static <T extends TlvTag> Tlv<T> empty() {
        // A null value and null children make isEmpty true. get returns such an item instead of
        // null, so lookups can be chained.
        return new Tlv<>((short) 0, null, null, null);
    }

    public static <T extends TlvTag> Tlv<T> create(final T tag, final byte[] value) {
        // A null value becomes zero bytes, so a created primitive item is never empty.
        return new Tlv<>(tag.getRawValue(), tag, value == null ? new byte[0] : value, null);
    }

    public static <T extends TlvTag> Tlv<T> create(final T tag, final List<Tlv<T>> children) {
        // The list is copied, so later changes to the caller's list do not show. An empty list
        // still gives a non-empty item of length 0.
        return new Tlv<>(tag.getRawValue(), tag, null, new ArrayList<>(children));
    }

    /**
     Parses one item (with its children, for constructed tags) that must span the whole array.
     @return the item, or null if the bytes are not a well-formed item
     */
    public static <T extends TlvTag> Tlv<T> parse(final byte[] bytes, final Tags<T> tags) {
        if (bytes == null) {
            return null;
        }
        final List<Tlv<T>> items = parseAll(bytes, 0, bytes.length, tags);
        // Bytes after the first item either parse as a second item or fail, so in both cases the
        // result is null.
        return items == null || items.size() != 1 ? null : items.get(0);
    }

    private static <T extends TlvTag> List<Tlv<T>> parseAll(final byte[] bytes, int offset, final int end, final Tags<T> tags) {
        final List<Tlv<T>> items = new ArrayList<>();
        while (offset < end) {
            if (end - offset < HEADER_LENGTH) {
                return null;
            }
            final short rawTag = ByteArrayReader.getInt16(bytes, offset, ByteOrder.LITTLE_ENDIAN);
            // Masking reads the length unsigned, from 0 to 65535. For example, bytes 00 80 give
            // 32768, not -32768.
            final int length = ByteArrayReader.getInt16(bytes, offset + 2, ByteOrder.LITTLE_ENDIAN) & 0xffff;
            final int start = offset + HEADER_LENGTH;
            // A length that runs past the end of the enclosing item fails the whole parse.
            if (length > end - start) {
                return null;
            }
            // An unknown tag is kept as null, but its raw value is still serialized and matched by
            // get.
            final T tag = tags.fromRawValue(rawTag);
            if (tags.isConstructed(rawTag)) {
                // The children must exactly fill the parent's length. A child that fails, or
                // leftover bytes shorter than a header, fails the parent.
                final List<Tlv<T>> children = parseAll(bytes, start, start + length, tags);
                if (children == null) {
                    return null;
                }
                items.add(new Tlv<>(rawTag, tag, null, children));
            } else {
                // The value is copied, so later changes to the input array do not reach the item.
                items.add(new Tlv<>(rawTag, tag, Arrays.copyOfRange(bytes, start, start + length), null));
            }
            offset = start + length;
        }
        return items;
    }

    /** @return the tag, or null if the item is empty or its tag is unknown */
    public T getTag() {
        return mTag;
    }

    public boolean isEmpty() {
        return mValue == null && mChildren == null;
    }

    /** @return the raw value of a primitive item, or null */
    public byte[] getValue() {
        return mValue;
    }

    /** @return the child items of a constructed item, or null if there are none */
    public List<Tlv<T>> getChildren() {
        // A constructed item with no children also gives null, the same as a primitive item.
        return mChildren == null || mChildren.isEmpty() ? null : Collections.unmodifiableList(mChildren);
    }

    /** @return the first child with the given tag, or an empty item */
    public Tlv<T> get(final T tag) {
        if (mChildren != null) {
            for (final Tlv<T> child : mChildren) {
                // Matching is by raw value, so a child whose tag was unknown at parse time can
                // still be found.
                if (child.mRawTag == tag.getRawValue()) {
                    return child;
                }
            }
        }
        return empty();
    }

    /** @return the length of the value (or of the serialized children) */
    public int getLength() {
        if (mValue != null) {
            return mValue.length;
        }
        int length = 0;
        if (mChildren != null) {
            for (final Tlv<T> child : mChildren) {
                // An empty child adds no bytes, in line with writeTo, which writes nothing for it.
                length += child.isEmpty() ? 0 : HEADER_LENGTH + child.getLength();
            }
        }
        return length;
    }

    /** @return the value as UTF-8 text, or null */
    public String getString() {
        return mValue == null ? null : new String(mValue, StandardCharsets.UTF_8);
    }

    public Byte getInt8(final int offset) {
        return ByteArrayReader.getInt8(mValue, offset);
    }

    /** @return the little-endian 16-bit value at offset, or null if out of range */
    public Short getInt16(final int offset) {
        return ByteArrayReader.getInt16(mValue, offset, ByteOrder.LITTLE_ENDIAN);
    }

    /** @return the little-endian 32-bit value at offset, or null if out of range */
    public Integer getInt32(final int offset) {
        return ByteArrayReader.getInt32(mValue, offset, ByteOrder.LITTLE_ENDIAN);
    }

    /** @return the encoded item; an empty item encodes to no bytes */
    public byte[] serialize() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return out.toByteArray();
    }

    private void writeTo(final ByteArrayOutputStream out) {
        if (isEmpty()) {
            return;
        }
        final int length = getLength();
        out.write(mRawTag & 0xff);
        out.write((mRawTag >> 8) & 0xff);
        // The length, like the tag, goes low byte first. For example, 0x0102 is written as 02 01.
        out.write(length & 0xff);
        out.write((length >> 8) & 0xff);
        if (mValue != null) {
            out.write(mValue, 0, mValue.length);
        } else {
            for (final Tlv<T> child : mChildren) {
                child.writeTo(out);
            }
        }
    }

    @Override
    public String toString() {
        return "Tlv{tag=" + (mTag != null ? mTag : String.format("0x%04X", mRawTag & 0xffff)) + ", length=" + getLength() + "}";
    }
}
