package com.mellarel.security.mobileaccess;

/**
 * Extends Error rather than Exception, so callers are not forced to catch it and catch blocks must
 * name it explicitly, as the service does with "Exception | DigitalIdError".
 */
public abstract class DigitalIdError extends Error implements StringValueConvertible {
    DigitalIdError() {

    }

    DigitalIdError(Throwable throwable) {
        super(throwable);
    }

    DigitalIdError(String s) {
        super(s);
    }


    public static class FileLoadError extends DigitalIdError {

        // Thrown when a Digital ID file is unable to be loaded.
        // Either the file does not exist, or there was an error retrieving the file.
        FileLoadError(String s) {
            super(s);
        }

        FileLoadError(Throwable throwable) {
            super(throwable);
        }

        @Override
        public String stringValue() {
            return "fileLoadError";
        }
    }


    public static class Unexpected extends DigitalIdError {
        // A general error that should not normally occur.

        Unexpected(Throwable throwable) {
            super(throwable);
        }

        @Override
        public String stringValue() {
            return "unexpected";
        }
    }

    /**
     * Unlike its siblings, this error has public constructors and can be created outside the
     * package.
     */
    public static class CloudConnectionError extends DigitalIdError{
        // A Digital ID has been updated but there was an error retrieving the Credential from which it originated.

        public CloudConnectionError() {
            super();
        }

        public CloudConnectionError(Throwable throwable) {
            super(throwable);
        }

        @Override
        public String stringValue() {
            return "cloudConnectionError";
        }

    }

    public static class DatabaseLoadError extends  DigitalIdError {
        // Thrown when the database Digital IDs cannot be loaded into the SDK

        DatabaseLoadError(Throwable throwable){
            super(throwable);
        }

        @Override
        public String stringValue() { return "databaseLoadError"; }
    }

    public static class DeleteIdFailed extends DigitalIdError {
        // Thrown when a Digital ID fails to be deleted from the database

        DeleteIdFailed(Throwable throwable) { super(throwable); }

        @Override
        public String stringValue() { return "deleteIdError"; }
    }

    public static class AddIdFailed extends DigitalIdError {
        // Thrown when a Digital ID fails to be saved to storage or the database


        AddIdFailed(Throwable throwable) { super(throwable);}

        @Override
        public String stringValue() { return "addIdError"; }
    }

    public static class DeserializationError extends DigitalIdError {
        // Thrown if an error occurs while deserializing the cloud update

        DeserializationError(String s) {
            super(s);
        }

        @Override public String stringValue() { return "deserializationError"; }
    }

}
