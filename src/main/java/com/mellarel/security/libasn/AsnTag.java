/*
 * Models ASN.1 tags as a small class hierarchy: the concrete subclass stands for the tag class,
 * number() supplies the tag number, and the base class holds the constructed flag. Universal tags
 * take their number from AsnUniversalType, while the application, context-specific and private
 * classes share Numbered and store a raw byte. Equality and hashing combine the concrete class,
 * the number and the constructed flag. Tags can therefore serve as map keys, and the preset Simple
 * constants compare equal to freshly built ones.
 */
package com.mellarel.security.libasn;

/**
 The tag of an ASN.1 object: its class, its number and whether it is constructed.
 */
public abstract class AsnTag {

    private final boolean mConstructed;

    AsnTag(final boolean constructed) {
        mConstructed = constructed;
    }

    public boolean isConstructed() {
        return mConstructed;
    }

    /**
     * The tag number without class or constructed bits; each concrete subclass decides where it
     * comes from.
     */
    abstract int number();

    @Override
    public boolean equals(final Object other) {
        // Compares the exact class, so Application(false, 5) and ContextSpecific(false, 5) are
        // different tags even though number() gives 5 for both.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        final AsnTag tag = (AsnTag)other;
        return tag.mConstructed == mConstructed && tag.number() == number();
    }

    @Override
    public int hashCode() {
        // Example: the constructed universal SEQUENCE tag hashes to Universal.class.hashCode() *
        // 31 + 16 * 2 + 1, so 33 is added to the class part.
        return getClass().hashCode() * 31 + number() * 2 + (mConstructed ? 1 : 0);
    }

    /** A tag of the universal class. */
    public static class Universal extends AsnTag {
        private final AsnUniversalType mType;

        public Universal(final boolean constructed, final AsnUniversalType type) {
            super(constructed);
            mType = type;
        }

        public AsnUniversalType getType() {
            return mType;
        }

        @Override
        int number() {
            return mType.getRawValue();
        }
    }

    /** Base of the application, context-specific and private classes, whose number is a plain value. */
    abstract static class Numbered extends AsnTag {
        private final byte mValue;

        Numbered(final boolean constructed, final byte value) {
            super(constructed);
            mValue = value;
        }

        public byte getValue() {
            return mValue;
        }

        @Override
        int number() {
            // The byte widens with its sign, so a stored value above 0x7F comes out as a negative
            // number.
            return mValue;
        }
    }

    public static class Application extends Numbered {
        public Application(final boolean constructed, final byte value) {
            super(constructed, value);
        }
    }

    public static class ContextSpecific extends Numbered {
        public ContextSpecific(final boolean constructed, final byte value) {
            super(constructed, value);
        }
    }

    public static class Private extends Numbered {
        public Private(final boolean constructed, final byte value) {
            super(constructed, value);
        }
    }

    /** The universal tags in their usual form: SEQUENCE and SET constructed, the others primitive. */
    public static final class Simple {
        public static final AsnTag BOOLEAN = new Universal(false, AsnUniversalType.BOOLEAN);
        public static final AsnTag INTEGER = new Universal(false, AsnUniversalType.INTEGER);
        public static final AsnTag BIT_STRING = new Universal(false, AsnUniversalType.BIT_STRING);
        public static final AsnTag OCTET_STRING = new Universal(false, AsnUniversalType.OCTET_STRING);
        public static final AsnTag NULL = new Universal(false, AsnUniversalType.NULL);
        public static final AsnTag OBJECT_IDENTIFIER = new Universal(false, AsnUniversalType.OBJECT_IDENTIFIER);
        public static final AsnTag UTF8_STRING = new Universal(false, AsnUniversalType.UTF8_STRING);
        public static final AsnTag SEQUENCE = new Universal(true, AsnUniversalType.SEQUENCE);
        public static final AsnTag SET = new Universal(true, AsnUniversalType.SET);
        public static final AsnTag PRINTABLE_STRING = new Universal(false, AsnUniversalType.PRINTABLE_STRING);
        public static final AsnTag IA5_STRING = new Universal(false, AsnUniversalType.IA5_STRING);
        public static final AsnTag UTC_TIME = new Universal(false, AsnUniversalType.UTC_TIME);
        public static final AsnTag GENERALIZED_TIME = new Universal(false, AsnUniversalType.GENERALIZED_TIME);

        private Simple() {
        }
    }
}
