package com.mellarel.security.libasn;

import com.mellarel.security.mobileaccess.FatalError;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 Represents an asn object with DER encoding support.
 See the documentation of {@link #equals(Object)} for equality evaluation.
 */
public class AsnObject {

    private final AsnTag mTag;
    private final Object mContents;

    /**
     Constructs an AsnObject of SEQUENCE simple type from the given children.

     @param children the children to include in the sequence
     @return an AsnObject representing a sequence of children
     */
    public static AsnObject sequence(final AsnObject... children) {
        // Arrays.asList wraps the array without copying, so later writes to the array show up in
        // the sequence.
        return AsnObject.sequence(Arrays.asList(children));
    }

    /**
     Constructs an AsnObject of SEQUENCE simple type from a list of children.

     @param children the children to include in the sequence
     @return an AsnObject representing a sequence of children
     */
    public static AsnObject sequence(final List<AsnObject> children) {
        return new AsnObject(AsnTag.Simple.SEQUENCE, children);
    }

    /**
     Constructs an AsnObject of INTEGER simple type.
     @param value the der-encoded integer value, see spec or Java BigInteger.toByteArray()
     @return an AsnObject representing this raw value
     */
    public static AsnObject integer(final byte[] value) {
        return new AsnObject(AsnTag.Simple.INTEGER, value);
    }

    /**
     Constructs an AsnObject of UTC_TIME simple type.
     @param date the date to der-encoded into the structure
     @return an AsnObject representing this date
     */
    public static AsnObject utcTime(final Date date) {
        return new AsnObject(AsnTag.Simple.UTC_TIME, AsnObject.encodeUtcTime(date));
    }

    /**
     Constructs an AsnObject of GENERALIZED_TIME simple type.
     @param date the date to der-encoded into the structure
     @return an AsnObject representing this date
     */
    public static AsnObject generalizedTime(final Date date) {
        return new AsnObject(AsnTag.Simple.GENERALIZED_TIME, AsnObject.encodeGeneralizedTime(date));
    }

    /**
     Constructs an AsnObject of OBJECT_IDENTIFIER simple type.

     @param oid the OID in dot-delimited format (e.g. "1.2.840.113549.1.9.16.2.47")
     @return an AsnObject with the OID
     */
    public static AsnObject objectIdentifier(final String oid) {
        return new AsnObject(AsnTag.Simple.OBJECT_IDENTIFIER, AsnObject.encodeObjectIdentifier(oid));
    }

    /**
     Constructs an AsnObject of BIT_STRING simple type.
     @param bytes the bytestring to encode into the structure
     @return an AsnObject with the given data
     */
    public static AsnObject bitString(final byte[] bytes) {
        return new AsnObject(AsnTag.Simple.BIT_STRING, bytes);
    }

    /**
     Constructs an AsnObject of UTF-8 simple type from the given string.

     @param s String containing UTF-8 characters
     @return an AsnObject with the UTF-8 encoded data
     */
    public static AsnObject utf8String(final String s) {
        // The string is stored as UTF-8 bytes. Printing decodes it back with the same charset.
        return new AsnObject(AsnTag.Simple.UTF8_STRING, s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     Constructs an NULL-type AsnObject.
     */
    public AsnObject() {
        this.mTag = AsnTag.Simple.NULL;
        this.mContents = null;
    }

    /**
     Constructs an AsnObject from the given raw data. A tag for the content must be provided, and that tag
     is expected to be encoded with the assumption that it is not a constructed type.

     @param tag the tag to use, should a simple type
     @param data the raw data of this object
     @throws FatalError if given constructed tag type
     */
    public AsnObject(final AsnTag tag, final byte[] data) {
        // The constructors keep the rule that contents are a byte[] for primitive tags and a List
        // for constructed ones. getLength, printTo and derEncodeTo depend on this rule.
        if (tag.isConstructed()) {
            throw new FatalError("Constructed tag must be initalized with children, not raw data");
        }
        this.mTag = tag;
        this.mContents = data;
    }

    /**
     Constructs an AsnObject from the given children. A tag for the content must be provided, and that tag
     is expected to be encoded with the assumption that it is a constructed type.

     @param tag the tag to use, should be a constructed type
     @param children the asn sub objects
     @throws FatalError if given non-constructed tag type
     */
    public AsnObject(final AsnTag tag, final List<AsnObject> children) {
        // Constructed tags must carry a child list, even an empty one. An empty list gives a
        // length of 0 and a two-byte header.
        if (!tag.isConstructed()) {
            throw new FatalError("Non-constructed tag must be initalized with data, not children");
        }
        this.mTag = tag;
        this.mContents = children;
    }

    /**
     Constructs an AsnObject from the given children. A tag for the content must be provided, and that tag
     is expected to be encoded with the assumption that it is a constructed type.

     @param giventag the tag to use, should be a constructed type
     @param children the asn sub objects
     @throws FatalError if given non-constructed tag type
     */
    public AsnObject(final AsnTag giventag, final AsnObject... children) {
        this(giventag, Arrays.asList(children));
    }

    public AsnTag getTag() {
        return this.mTag;
    }

    /**
     Returns the length of this ASN object. This is the number of octets needed to contain the data
     of this object, on its own, without encoding the tag or length information which come before.

     You likely want {@link #getOuterLength()}.

     @return this object's data length.
     */
    public int getLength() {
        if (this.mContents == null) {
            return 0;
        } else if (this.mContents instanceof byte[]) {
            return ((byte[])this.mContents).length;
        } else if (this.mContents instanceof List) {
            int sum = 0;
            for (final Object child: (List)this.mContents) {
                final AsnObject obj = (AsnObject)child;
                sum += obj.getOuterLength();
            }
            return sum;
        } else {
            throw new FatalError("Illegal Asn Object contents: " + this.mContents);
        }
    }

    /**
     Returns the length of the header part of this ASN object. This is the number of octets needed to
     encode the tag and size information in the format which appears before the contents.

     @return this object's header length
     */
    public int getHeaderLength() {
        final int contentLen = getLength();
        // Calculate how many bytes we need to encode the content length
        if (contentLen < 0) {
            throw new FatalError("AsnObject somehow has negative length?");
        } else if (contentLen < 128) {
            return 2; // 1 needed for tag, 1 needed for size
        } else if (contentLen < 256) {
            return 3; // 1 needed for tag, 2 needed for size
        } else if (contentLen < (1 << 16)) {
            return 4; // 1 needed for tag, 3 needed for size
        } else if (contentLen < (1 << 24)) {
            return 5; // 1 needed for tag, 4 needed for size
        } else {
            return 6; // 1 needed for tag, 5 needed for size
        }
    }

    /**
     Returns the total outer length of data needed to encode this AsnObject. This is the sum of the
     data contained by this object (its children) plus the length needed to encode the tag and size
     of this object.

     @return the total byte-size of this object's raw der encoding
     */
    public int getOuterLength() {
        // An object with null contents, such as the NULL built by the no-argument constructor,
        // adds nothing to its parent's length and encodes to zero bytes.
        if (isEmpty()) { return 0; }
        return getHeaderLength() + getLength();
    }

    /**
     Returns the raw data contained in this object, if it is a non-constructed type,
     or null otherwise.

     @return the raw data of this object, for simple types, or null
     */
    public byte[] getValue() {
        if (this.mContents instanceof byte[]) {
            return (byte[])this.mContents;
        } else {
            return null;
        }
    }

    /**
     Returns the children of this object, if it is a constructed type, or null otherise.

     @return the children of this object, for constructed types, or null
     */
    public List<AsnObject> getChildren() {
        if (this.mContents instanceof List) {
            return (List<AsnObject>)this.mContents;
        } else {
            return null;
        }
    }

    /**
     Evaluates equality of this asn object to the given object.

     If the other object is not a subtype of {@link AsnObject} (ie not an {@link AsnObject}) then
     this method returns false.

     If the contents of this object are raw data (byte[]), then the contents of the other object
     are required also to be raw data and are compared byte-for-byte.
     If the contents of this object are children (List<AsnObject>), then the contents of the other
     object are required also to be children and are compared via their equality with this object's.

     Note that types with null content are considered to be equal if the other object also has null
     contents.

     @param other the object being compared with this one
     @return true if the objects are equal, false otherwise.
     */
    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof AsnObject)) {
            return false;
        }
        final AsnObject asnother = (AsnObject)other;
        if (!this.mTag.equals(asnother.mTag)) {
            return false;
        }
        // Two null-content objects with the same tag are equal. A null-content object never equals
        // one that has contents.
        if (this.mContents == null && asnother.mContents == null) {
            return true;
        }
        if (this.mContents instanceof byte[] && asnother.mContents instanceof byte[]) {
            return Arrays.equals((byte[])this.mContents, (byte[])asnother.mContents);
        }
        if (this.mContents instanceof List && asnother.mContents instanceof List) {
            // List equality compares children in order using AsnObject.equals, so the comparison
            // recurses through the whole tree.
            return this.mContents.equals(asnother.mContents);
        }
        return false;
    }

    /**
     Returns whether this is an empty object (whether it contains no data).
     @return true if the object contains no data
     */
    public boolean isEmpty() {
        return this.mContents == null;
    }

    /**
     Returns the java Integer represented by this object, or null for constructed types and
     universal types other than INTEGER (e.g. strings, sequences).

     @return a java Integer object represented by this asn object
     or null if the object is malformed or not an integer.
     */
    public Integer asInteger() {
        // Constructed objects and objects without raw bytes have no integer value.
        if (this.mTag.isConstructed() || !(this.mContents instanceof byte[])) {
            return null;
        }
        // Only universal tags are limited to INTEGER. Context-specific, application and private
        // tags with raw bytes are still decoded as integers.
        if (this.mTag instanceof AsnTag.Universal && ((AsnTag.Universal)this.mTag).getType() != AsnUniversalType.INTEGER) {
            return null;
        }
        return AsnObject.decodeInteger((byte[])this.mContents);
    }

    @Override
    public String toString() {
        return toString(4);
    }

    /**
     Prints a human readable representation of this ASN object to a string.

     @param step the number of spaces to increase indent by at each level.
     @return The printed representation of this object.
     */
    public String toString(final int step) {
        return toString(TimeZone.getDefault(), step);
    }

    /**
     Prints a human readable representation of this ASN object to a string.

     @param timezone TimeZone to use for printing date strings
     @param step the number of spaces to increase indent by at each level
     @return The printed representation of this object.
     */
    public String toString(final TimeZone timezone, final int step) {
        final StringBuilder builder = new StringBuilder();
        printTo(builder, timezone, 0, step);
        return builder.toString();
    }

    private void printTo(final StringBuilder builder, final TimeZone timezone, final int indent, final int step) {
        // Null-content objects print nothing, the same way they encode to nothing.
        if (this.mContents == null) { return; }
        if (this.mContents instanceof List) {
            printName(this.mTag, getLength(), builder, indent);
            // Each nesting level indents by step more spaces than its parent.
            for (final Object child: (List)this.mContents) {
                ((AsnObject)child).printTo(builder, timezone, indent + step, step);
            }
        } else if (this.mContents instanceof byte[]) {
            printName(this.mTag, getLength(), builder, indent);
            printValue(this.mTag, (byte[])this.mContents, timezone, builder, indent + step);
        } else {
            throw new FatalError("Illegal Asn Object contents: " + this.mContents);
        }
    }

    /**
     Decodes the given der-encoded data to an AsnObject.

     @param der the der bytes to decode
     @return an AsnObject representation of the der bytes, or null if the structure was invalid
     */
    public static AsnObject derDecode(final byte[] der) {
        return AsnObject.derDecode(der, 0, der.length);
    }

    /**
     Decodes the der-encoded data at the given offset and length to an AsnObject.

     @param der the der bytes to decode
     @param offset the byte offset at which to begin decoding
     @param len the length of data after offset to decode
     @return an AsnObject representing the given der bytes, or null if there are not enogh bytes to
     read a complete ASN object from the data.
     */
    public static AsnObject derDecode(final byte[] der, final int offset, final int len) {
        // At least a tag byte and one length byte are needed, and the range must lie inside der.
        if (len < 2 || offset < 0 || len > der.length - offset) {
            return null;
        }

        final int lengthOctet = der[offset + 1] & 0xff;
        // Check that the long-form length octets fit before decodeHeader reads them. For example,
        // a length octet of 0x82 needs two more bytes, so len must be at least 4.
        if ((lengthOctet & 0x80) != 0 && (lengthOctet & 0x7f) > len - 2) {
            return null;
        }

        // decodeHeader gives null when the length needs more than four octets or comes out
        // negative.
        final AsnHeaderInfo header = AsnObject.decodeHeader(der, offset);
        if (header == null) {
            return null;
        }
        final byte b = header.rawTag;
        final int contentLen = header.contentsLen;
        final int headerLen = header.headerLen;

        final AsnTag tag = AsnObject.decodeTag(b);
        if (tag == null) {
            return null;
        }

        if (tag.isConstructed()) {
            final List<AsnObject> children = new ArrayList<>();
            int childOffset = headerLen;

            // childOffset counts from offset, so childOffset - headerLen is how many content bytes
            // have been consumed. Each child is decoded from what is left of len, not from
            // contentLen alone.
            while (childOffset - headerLen < contentLen) {
                final AsnObject child = AsnObject.derDecode(der, offset + childOffset, len - childOffset);
                // A child that cannot be decoded ends the loop. The sequence keeps only the
                // children read so far and no error is returned.
                if (child == null) {
                    break;
                }
                children.add(child);
                // Advance by the size the child would re-encode to. This matches the bytes it came
                // from only when that encoding used the same header form.
                childOffset += child.getOuterLength();
            }

            return new AsnObject(tag, children);
        } else {
            final int contentOffset = offset + headerLen;
            // Primitive contents must lie wholly inside the given range, or decoding yields null
            // instead of reading past it.
            if (contentLen > len - headerLen) {
                return null;
            }
            return new AsnObject(tag, Arrays.copyOfRange(der, contentOffset, contentOffset + contentLen));
        }
    }

    /**
     Convenience method to der encode this object and its children.
     @return the byte array representing this object in der octets
     */
    public byte[] derEncode() {
        // The buffer is sized exactly from getOuterLength. Encoding relies on getHeaderLength and
        // getLength agreeing with what derEncodeTo writes.
        final int length = getOuterLength();
        final byte[] der = new byte[length];
        derEncodeTo(der, 0, length);
        return der;
    }

    /**
     Writes the der-encoded representation of this object to the given byte array.

     @param dest the destination for encoded der
     @param start the offset into the destination to start writing
     @param len the number of available bytes at the destination
     @return The number of bytes written
     */
    public int derEncodeTo(final byte[] dest, final int start, final int len) {
        if (this.mContents == null) { return 0; }
        if (this.mContents instanceof List) {
            final List<AsnObject> children = (List<AsnObject>)this.mContents;
            // encodeHeaderTo returns the header length, so offset starts just past the header.
            // Children are then written one after another.
            int offset = AsnObject.encodeHeaderTo(dest, start, encodeTag(this.mTag), this.getHeaderLength(), this.getLength());
            for (final AsnObject obj: children) {
                offset += obj.derEncodeTo(dest, start + offset, len - (start + offset));
            }
            return offset;
        }

        if (!(this.mContents instanceof byte[])) {
            throw new FatalError("AsnObject has unhandled contents of " + this.mContents);
        }

        final byte[] value = (byte[])this.mContents;
        int offset = AsnObject.encodeHeaderTo(dest, start, encodeTag(this.mTag), this.getHeaderLength(), this.getLength());
        // This assumes dest has room for the header plus the value. The len argument is not
        // checked here.
        System.arraycopy(value, 0, dest, start + offset, value.length);
        return offset + value.length;
    }

    private static byte encodeTag(final AsnTag tag) {
        final int mask;
        final int constructedMask = (tag.isConstructed() ? AsnTagMask.CONSTRUCTED : 0);
        if (tag instanceof AsnTag.Universal) {
            mask = AsnTagMask.UNIVERSAL | ((AsnTag.Universal)tag).getType().getRawValue();
        } else if (tag instanceof AsnTag.ContextSpecific) {
            mask = AsnTagMask.CONTEXT_SPECIFIC | ((AsnTag.ContextSpecific)tag).getValue();
        } else if (tag instanceof AsnTag.Application) {
            mask = AsnTagMask.APPLICATION | ((AsnTag.Application)tag).getValue();
        } else if (tag instanceof AsnTag.Private) {
            mask = AsnTagMask.PRIVATE | ((AsnTag.Private)tag).getValue();
        } else {
            throw new FatalError("Unhandled asn tag type " + tag.getClass());
        }
        // The class, the constructed flag and the tag number share a single octet, so only
        // single-byte tag numbers are produced.
        return (byte)(mask | constructedMask);
    }

    private static int encodeHeaderTo(final byte[] dest, final int start, final byte tag, final int headerLen, final int contentLen) {
        dest[start] = tag;

        switch (headerLen) {
            case 2:
                // Short form is used only below 128, so the single octet keeps its top bit clear.
                dest[start + 1] = (byte)(0xff & contentLen);
                break;
            case 3:
            case 4:
            case 5:
            case 6: {
                final int valueLen = headerLen - 2;
                // The long form sets the top bit and puts the number of following length octets in
                // the low seven bits.
                dest[start + 1] = (byte)(0x80 | valueLen);
                // Write big endian after the length-of-length byte, lowest byte last
                for (int i = 0; i < valueLen; i++) {
                    // Length octets are written big-endian right after the 0x80|count byte. For
                    // example, contentLen 300 with headerLen 4 writes 0x82, then 0x01, then 0x2C.
                    dest[start + valueLen - i + 1] = (byte)((contentLen >> i * 8) & 0xff);
                }
                break;
            } default:
                throw new FatalError("header length " + headerLen + " not supported");
        }

        return headerLen;
    }

    private static AsnTag decodeTag(byte b) {
        final boolean isConstructed = (AsnTagMask.CONSTRUCTED & b) != 0;
        // The constructed bit is cleared first so that it does not affect the class and type tests
        // below.
        b &= ~AsnTagMask.CONSTRUCTED;

        // The class tests run in this order with an all-bits match, so the order matters for class
        // masks that share bits.
        if ((AsnTagMask.PRIVATE & b) == AsnTagMask.PRIVATE) {
            return new AsnTag.Private(isConstructed, (byte)(b & ~AsnTagMask.PRIVATE));
        } else if ((AsnTagMask.CONTEXT_SPECIFIC & b) == AsnTagMask.CONTEXT_SPECIFIC) {
            return new AsnTag.ContextSpecific(isConstructed, (byte)(b & ~AsnTagMask.CONTEXT_SPECIFIC));
        } else if ((AsnTagMask.APPLICATION & b) == AsnTagMask.APPLICATION) {
            return new AsnTag.Application(isConstructed, (byte)(b & ~AsnTagMask.APPLICATION));
        } else {
            final AsnUniversalType type = AsnUniversalType.parse(b);
            if (type != null) {
                return new AsnTag.Universal(isConstructed, type);
            }
        }
        // This is reached only when the universal type number is not known to AsnUniversalType,
        // and derDecode then returns null.
        return null;
    }

    private static AsnHeaderInfo decodeHeader(final byte[] source, final int startPosition) {
        final byte rawTag = source[startPosition];
        int contentsLen = source[startPosition + 1];
        int headerLen = 2;
        if ((contentsLen & 0x80) != 0) {
            // bottom 7 bits are the length of the length value
            final int valueLen = contentsLen & 0x7f;

            // Four octets is the most that fits an int. Larger counts are rejected rather than
            // overflowing.
            if (valueLen > 4) {
                // asn objects larger than 2gb not supported
                return null;
            }

            contentsLen = 0;
            for (int i = 0; i < valueLen; i++) {
                // This mirrors encodeHeaderTo: the last length octet is least significant. Bytes
                // 0x01 0x2C give 300.
                contentsLen |= (source[startPosition + valueLen - i + 1] & 0xff) << i * 8;
            }
            // With four octets the top bit can land in the sign bit. A negative result means the
            // length is over Integer.MAX_VALUE.
            if (contentsLen < 0) {
                // asn objects larger than 2gb not supported
                return null;
            }
            headerLen += valueLen;
        }

        return new AsnHeaderInfo(rawTag, contentsLen, headerLen);
    }

    /**
     Writes a 7-bit count field. Ensures that there is a 0 top-bit on the last octet of the field
     in order to indicate the end of the field, so values of any width can be encoded.

     @param out the stream to write to
     @param val the value to output for the field
     */
    private static void writeField(final ByteArrayOutputStream out, long val) {
        // Fill the array from the end so the most significant group is written first
        final byte[] octets = new byte[9]; // 63 bits => 9 grps of 7 bits
        // Fill starts at the end so the least significant group lands last. Writing from ix then
        // emits the most significant group first.
        int ix = 8;

        // 0 bit is set as high bit to indicate end of field
        octets[ix] = (byte)(val & 0x7f);
        // Each loop pulls off the next seven bits and sets the continuation bit on every octet but
        // the last. For example, 840 becomes 0x86 0x48.
        while (val >= (1L << 7)) {
            val >>= 7;
            ix--;
            // 1 bit is set as high bit to indicate more octets
            octets[ix] = (byte)((val & 0x7f) | 0x80);
        }

        // Only the octets actually used are written, so small values take a single byte.
        out.write(octets, ix, octets.length - ix);
    }

    /**
     Der-encodes the given object identifier into byte data.

     @param objid the object identifier in dot-deliminated format
     @return The data constituting the der-encoded identifier
     */
    public static byte[] encodeObjectIdentifier(final String objid) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        enum State {
            START, FIRSTVAL, SUBSEQ
        };
        State state = State.START;
        long firstVal = 0;

        // An OID with a single arc writes nothing, because the first arc is only emitted together
        // with the second.
        final String[] values = objid.split("\\.");
        for (final String vstr : values) {
            switch (state) {
                case START:
                    // first arc, combined with the second into one field
                    firstVal = 40 * Long.valueOf(vstr, 10);
                    state = State.FIRSTVAL;
                    break;
                case FIRSTVAL:
                    // unlimited-width integral
                    writeField(baos, firstVal + Long.valueOf(vstr, 10));
                    state = State.SUBSEQ;
                    break;
                case SUBSEQ:
                    // unlimited-width integral
                    writeField(baos, Long.valueOf(vstr, 10));
                    break;
            }
        }

        return baos.toByteArray();
    }

    /**
     Decodes a der-encoded object identifier into dot-deliminated text.

     @param oid the der-encoded byte data of the oid
     @return the dot-deliminated object identifier
     */
    public static String decodeObjectIdentifier(final byte[] oid) {
        final StringBuilder buf = new StringBuilder();

        long accum = 0;

        boolean first = true;

        for (int i = 0; i != oid.length; i++) {
            final int val = oid[i] & 0xff;
            accum += (val & 0x7f);

            if ((val & 0x80) == 0) {
                // A clear high bit marks the last octet of the value
                // This is the end of the integer, write the value
                if (first) {
                    // Split the combined first field back into two arcs. Values from 80 up all
                    // belong to first arc 2, so the second arc there can be 40 or more.
                    if (accum < 40) {
                        buf.append('0'); // Write first arc
                    } else if (accum < 80) {
                        buf.append('1'); // Write first arc
                        accum -= 40; // Remainder is the second arc
                    } else {
                        buf.append('2'); // Write first arc
                        accum -= 80; // Remainder is the second arc
                    }
                    first = false;
                }
                buf.append('.');
                buf.append(accum);
                // Reset so the next field starts from zero.
                accum = 0;
            } else {
                // High bit set, begin accumulated the number into value, storing
                // all provided bits of value. Once a low bit is encounted, we can write
                // the whole data value
                accum = (accum << 7);
            }
        }

        return buf.toString();
    }

    /**
     Decode DER encoded integer from an array of bytes

     @param integer the der-encoded data containing the integer.
     @return the decoded value or null if malformed or otherwise unsupported (greater than 32 bits).
     */
    public static Integer decodeInteger(final byte[] integer) {
        return AsnObject.decodeInteger(integer, 0, integer.length);
    }

    /**
     Decodes a DER encoded integer from the given source bytearray, at the given offset and length.

     @param src the source bytes
     @param offset byte offset into the source at which to begin decoding the integer
     @param len the length of the integer value in the source array, starting from offset
     @return the integer value decoded, or null if the encoding was longer than 4 bytes
     @throws IndexOutOfBoundsException if offset or len are out of range for the src array
     */
    public static Integer decodeInteger(final byte[] src, final int offset, final int len) {
        // More than four bytes cannot fit in an int, so null is returned.
        if (len > 4) {
            // Too many bytes to decode into a 32-bit integer
            return null;
        }
        int serial = (len > 0 && src[offset] < 0) ? -1 : 0;
        for (int i = 0; i < len; i++) {
            serial = (serial << 8) | (src[offset + i] & 0xff);
        }
        return serial;
    }

    /**
     Der-encodes the given date as a UTC Time (in UTC format).

     The encoding looks like: "150317120000Z", as in YYMMDDhhmmssZ

     @param date the date to encode
     @return the ascii-encoded der of this date.
     */
    public static byte[] encodeUtcTime(final Date date) {
        final Calendar cal = Calendar.getInstance();
        // The zone is set to UTC before setTime so the fields are read in UTC, not in the default
        // zone.
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);

        // Only the last two digits are kept. For example, 2015 becomes 15.
        final int year = cal.get(Calendar.YEAR) % 100;  // get last two digits
        final int month = cal.get(Calendar.MONTH) + 1;
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int minute = cal.get(Calendar.MINUTE);
        final int second = cal.get(Calendar.SECOND);

        final String encoding = String.format(Locale.US, "%02d%02d%02d%02d%02d%02dZ", year, month, day, hour, minute, second);
        return encoding.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     Der-decodes a UTC-formatted, ASCII-encoded time.

     @param utctime the ascii-encoded der of the UTC time, likely as a result of {@link #encodeUtcTime(Date)}
     @return the decoded date
     */
    public static Date decodeUtcTime(final byte[] utctime) {
        try {
            final String asciiTime = new String(utctime, StandardCharsets.US_ASCII);
            // UTC Time only includes seconds, not milliseconds. Thus ignore milliseconds

            // UTC time doesn't include the century. Interpret 99 as 1999, 01 as 2001, etc.
            // This approach will almost certainly fail this code in 2050 (00..49 is 2000..2049) (50..99 is 1950..1999).
            final int firstDigit = 50;

            // Twelve characters covers YYMMDDhhmmss. Anything after them, such as the trailing Z,
            // is not examined.
            if (asciiTime.length() < 12) {
                // There must be 12 bytes of data for the 6 fields in YYMMDDhhmmss (Z is implied by UTC)
                return null;
            }

            final int year = Integer.parseInt(asciiTime.substring(0, 2));
            final int month = Integer.parseInt(asciiTime.substring(2, 4));
            final int day = Integer.parseInt(asciiTime.substring(4, 6));

            final int hour = Integer.parseInt(asciiTime.substring(6, 8));
            final int minute = Integer.parseInt(asciiTime.substring(8, 10));
            final int second = Integer.parseInt(asciiTime.substring(10, 12));

            final int prefix = (year < firstDigit) ? 2000 : 1900;
            final Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("UTC"));
            cal.set(prefix + year, month - 1, day, hour, minute, second);
            // Milliseconds are cleared because Calendar.getInstance carries the current time's
            // milliseconds, which would otherwise leak into the result.
            cal.set(Calendar.MILLISECOND, 0);

            return cal.getTime();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     Der-encodes the given date as a Generalized Time (in UTC format).

     The encoding looks like: "20150317120000Z", as in YYYYMMDDhhmmssZ

     @param date the date to encode
     @return the ascii-encoded der of this date.
     */
    public static byte[] encodeGeneralizedTime(Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);

        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH) + 1;
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int minute = cal.get(Calendar.MINUTE);
        final int second = cal.get(Calendar.SECOND);

        final String encoding = String.format(Locale.US, "%04d%02d%02d%02d%02d%02dZ", year, month, day, hour, minute, second);
        return encoding.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     Der-decodes a UTC-formatted, ASCII-encoded generalized time.

     @param gentime is the ascii-encoded der of the generalized time, likely as a result of {@link #encodeGeneralizedTime(Date)}
     @return the decoded date
     */
    public static Date decodeGeneralizedTime(byte[] gentime) {
        try {
            final String time = new String(gentime, StandardCharsets.US_ASCII);

            // Fourteen characters covers YYYYMMDDhhmmss. Anything after them is not examined.
            if (time.length() < 14) {
                // There must be at least 14 bytes of data for the 6 fields in YYYYMMDDhhmmss (Z implied by UTC)
                return null;
            }

            final int year = Integer.parseInt(time.substring(0, 4));
            final int month = Integer.parseInt(time.substring(4, 6));
            final int day = Integer.parseInt(time.substring(6, 8));

            final int hour = Integer.parseInt(time.substring(8, 10));
            final int minute = Integer.parseInt(time.substring(10, 12));
            final int second = Integer.parseInt(time.substring(12, 14));
            final int millisecond = 0; // UTC time doesn't include milliseconds

            final Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("UTC"));

            cal.set(year, month - 1, day, hour, minute, second);
            // Clear milliseconds for the same reason as in decodeUtcTime.
            cal.set(Calendar.MILLISECOND, millisecond);

            return cal.getTime();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String stringRepeating(final char c, final int num) {
        final char[] chars = new char[num];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    private static String displayName(final AsnTag tag) {
        // The display name includes the single tag octet exactly as derEncode would write it.
        final String encoded = String.format(Locale.US, "0x%02X", encodeTag(tag));
        if (tag instanceof AsnTag.Universal) {
            return String.format(Locale.US, "%s (%s)", ((AsnTag.Universal)tag).getType().toString(), encoded);
        } else if (tag instanceof AsnTag.Application) {
            return String.format(Locale.US, "[APPLICATION %d] (%s)", ((AsnTag.Application) tag).getValue(), encoded);
        } else if (tag instanceof AsnTag.ContextSpecific) {
            return String.format(Locale.US, "[%d] (%s)", ((AsnTag.ContextSpecific) tag).getValue(), encoded);
        } else if (tag instanceof AsnTag.Private) {
            return String.format(Locale.US, "[PRIVATE %d] (%s)", ((AsnTag.Private) tag).getValue(), encoded);
        } else {
            throw new FatalError("Unhandled AsnTag class");
        }
    }

    private static void printName(final AsnTag tag, int length, final StringBuilder builder,
            int indent)
    {
        builder.append(String.format(Locale.US, "%s%s length:%d\n",
                    stringRepeating(' ', indent), displayName(tag), length));
    }


    private static void printValue(final AsnTag tag, final byte[] contents,
                                   final TimeZone timezone, final StringBuilder builder, final int indent) {

        if (tag.equals(AsnTag.Simple.INTEGER)) {
            Integer integer = AsnObject.decodeInteger(contents);
            if (integer != null) {
                builder.append(String.format(Locale.US, "%s%d\n", stringRepeating(' ', indent), integer));
            }
        } else if (tag.equals(AsnTag.Simple.IA5_STRING) || tag.equals(AsnTag.Simple.PRINTABLE_STRING)) {
            final String str = new String(contents, StandardCharsets.US_ASCII);
            builder.append(String.format(Locale.US, "%s\"%s\"\n", stringRepeating(' ', indent), str));
        } else if (tag.equals(AsnTag.Simple.UTF8_STRING)) {
            final String str = new String(contents, StandardCharsets.UTF_8);
            builder.append(String.format(Locale.US, "%s\"%s\"\n", stringRepeating(' ', indent), str));
        } else if (tag.equals(AsnTag.Simple.UTC_TIME)) {
            Date date = AsnObject.decodeUtcTime(contents);
            if (date != null) {
                String localtime = dateToString(date, timezone);
                String utctime = new String(contents, StandardCharsets.US_ASCII);
                builder.append(String.format(Locale.US, "%s%s (%s)\n", stringRepeating(' ', indent), localtime, utctime));
            }
        } else if (tag.equals(AsnTag.Simple.GENERALIZED_TIME)) {
            Date date = AsnObject.decodeGeneralizedTime(contents);
            if (date != null) {
                String localtime = dateToString(date, timezone);
                String utctime = new String(contents, StandardCharsets.US_ASCII);
                builder.append(String.format(Locale.US, "%s%s (%s)\n", stringRepeating(' ', indent), localtime, utctime));
            }
        } else if (tag.equals(AsnTag.Simple.OBJECT_IDENTIFIER)) {
            final String oid = AsnObject.decodeObjectIdentifier(contents);
            // A known OID is printed with its description, an unknown one as digits only.
            final String description = AsnObjectIdentifiers.getDescription(oid);
            if (description != null) {
                builder.append(String.format(Locale.US, "%s%s (%s)\n",
                        stringRepeating(' ', indent), oid, description));
            } else {
                builder.append(String.format(Locale.US, "%s%s\n", stringRepeating(' ', indent), oid));
            }
        }

        // The hex dump runs 16 bytes per line with dashes between bytes and nothing after the last
        // byte of a line. It is appended after any decoded value above.
        for (int i = 0 ; i < contents.length ; i++) {
            byte b = contents[i];
            if (i % 16 == 0) {
                if (i > 1) { builder.append("\n"); }
                builder.append(stringRepeating(' ', indent));
            }

            String sep = "-";
            if (i % 16 == 15 || i == contents.length - 1) {
                sep = "";
            }
            builder.append(String.format(Locale.US, "%02X%s", b, sep));
        }
        builder.append("\n");
    }

    private static String dateToString(Date date, TimeZone timezone) {
        // Times are shown in the caller's zone. The raw encoded text is printed beside them.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy h:mm a", Locale.US);
        sdf.setTimeZone(timezone);
        return sdf.format(date);
    }

    /**
     * This holds what decodeHeader read: the raw tag octet, the content length and the number of
     * header bytes before the contents.
     */
    private static class AsnHeaderInfo {
        final byte rawTag;
        final int contentsLen;
        final int headerLen;

        AsnHeaderInfo(byte rawTag, int contentsLen, int headerLen) {
            this.rawTag = rawTag;
            this.contentsLen = contentsLen;
            this.headerLen = headerLen;
        }
    }

}
