/*
 * Each method passes a fixed English string through I18n.tr on every call, so nothing is cached
 * and the result follows whatever I18n returns at that moment.
 */
package com.torvirex.gnutella.gui;

// Shared user-facing text explaining the Icebase crash and freeze reports.
public final class IcebaseReportsText {
    private IcebaseReportsText() {}

    public static String optionsNodeTitle() {
        return I18n.tr("Crash Reports");
    }

    public static String paneTitle() {
        return I18n.tr("Anonymous Crash and Freeze Reports");
    }

    public static String label() {
        return I18n.tr("Send anonymous crash and freeze reports to Icebase, our bug tracker");
    }

    public static String note() {
        return I18n.tr("A report is made when ObmeRix crashes or freezes. It holds version numbers (ObmeRix, Java, your system), memory, CPU and thread statistics, uptime, and where in the code it happened (class, method and line). Never error messages, your user name, file names, searches, downloads or anything that identifies you. Our server sees your IP address, as any server does, but does not store it. ObmeRix also tells Icebase once a minute that it is running and whether it crashed or froze, so we can count sessions without problems. Most crashes and freezes we fix are found this way, often before anyone writes in.");
    }

    public static String whereToChangeIt() {
        // The path ends in the same "Crash Reports" text that optionsNodeTitle returns, so
        // renaming one without the other makes this hint name a node that does not match.
        return I18n.tr("You can change this later in Tools > Options > Advanced > Crash Reports.");
    }
}
