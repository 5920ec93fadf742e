package app.scanner;

import java.util.ArrayList;

/** The outcome of one scan step: its ScanItems, or the error code that stopped it. */
public final class ScanResultHolder {
    public ArrayList items;
    public boolean success;
    public int errorCode;
}
