package app.printer;

/** Client view of the Sunmi printer service (woyou.aidlservice.jiuiv5.IWoyouService). */
public interface PrinterService {
    String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";
}
