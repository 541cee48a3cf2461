package app.sunmi;

/** Thrown when the printer service cannot be bound. */
public class PrinterBindException extends Exception {
    public PrinterBindException(String message) {
        super(message);
    }
}
