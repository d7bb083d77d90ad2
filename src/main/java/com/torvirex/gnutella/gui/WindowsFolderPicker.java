/*
 * Shows the Windows folder chooser by creating a COM file-open dialog and calling its methods
 * through raw vtable slots with JNA. prepare reads the owner's native handle on the calling thread
 * and returns a task; that task's show initializes COM, creates the dialog, adds folder-picking
 * options, sets the title and starting folder, shows it modally and reads the chosen path through
 * result. Each COM object and the COM-allocated path string is released or freed in finally
 * blocks. Failed HRESULTs become IOExceptions through check, except cancellation, which yields
 * null, and start-folder failures, which are only logged.
 */
package com.torvirex.gnutella.gui;

import com.obmerix.util.Logger;
import com.sun.jna.Function;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The Windows folder dialog: the COM {@code IFileOpenDialog} in folder-picking mode, called directly through JNA.
 */
final class WindowsFolderPicker implements NativeFolderChooser.Picker {
    private static final Logger LOG = Logger.getLogger(WindowsFolderPicker.class);

    // Win32 values, written out here under their Windows names
    private static final int COINIT_APARTMENTTHREADED = 0x2;
    private static final int COINIT_DISABLE_OLE1DDE = 0x4;
    private static final int CLSCTX_INPROC_SERVER = 0x1;
    private static final int FOS_NOCHANGEDIR = 0x8;
    private static final int FOS_PICKFOLDERS = 0x20;
    private static final int FOS_FORCEFILESYSTEM = 0x40;
    private static final int FOS_PATHMUSTEXIST = 0x800;
    /**
     * These two hex literals have the top bit set, so they are held as negative ints, the same
     * form invokeInt returns an HRESULT in; failed() treats any negative value as an error.
     */
    private static final int SIGDN_FILESYSPATH = 0x80058000;
    private static final int HRESULT_CANCELLED = 0x800704C7;
    // COM vtable slots
    private static final int RELEASE = 2;
    private static final int SHOW = 3;
    private static final int SET_OPTIONS = 9;
    private static final int GET_OPTIONS = 10;
    private static final int SET_FOLDER = 12;

    private static final int SET_TITLE = 17;
    private static final int GET_RESULT = 20;
    /**
     * Unlike the slots above, this one is called on the shell item that GetResult returns, not on
     * the dialog.
     */
    private static final int GET_DISPLAY_NAME = 5;


    /**
     * Built once into native memory when the class loads, then passed by pointer to
     * CoCreateInstance and SHCreateItemFromParsingName.
     */
    private static final Memory CLSID_FILE_OPEN_DIALOG = guid("DC1C5A9C-E88A-4DDE-A5A1-60F82A20AEF7");

    private static final Memory IID_IFILE_OPEN_DIALOG = guid("D57C7288-D4AD-4768-BE02-9D969532D960");

    private static final Memory IID_ISHELL_ITEM = guid("43826D1E-E718-42EE-BC55-A1E261C37BFE");

    private final Function coInitializeEx =
        win32("ole32", "CoInitializeEx");

    private final Function coUninitialize =
        win32("ole32", "CoUninitialize");

    private final Function coCreateInstance =
        win32("ole32", "CoCreateInstance");

    private final Function coTaskMemFree =
        win32("ole32", "CoTaskMemFree");

    private final Function shCreateItemFromParsingName =
        win32("shell32", "SHCreateItemFromParsingName");

    @Override
    public Callable<File> prepare(Window owner, String title, File initialDirectory) {
        // The owner's native handle is read here; the dialog itself runs in the returned task
        Pointer ownerHandle = owner != null && owner.isDisplayable() ? Native.getWindowPointer(owner) : null;

        return () -> show(ownerHandle, title, initialDirectory);
    }

    /** Shows the dialog modally; returns the chosen folder, or null if the user cancelled. */
    private File show(Pointer owner, String title, File initialDirectory) throws IOException {
        // check sits before the try, so a failed CoInitializeEx throws without reaching
        // CoUninitialize; any non-negative result, including S_FALSE, is balanced by the finally.
        check(coInitializeEx.invokeInt(new Object[] {null, COINIT_APARTMENTTHREADED | COINIT_DISABLE_OLE1DDE}), "CoInitializeEx");
        try {
            PointerByReference reference = new PointerByReference();
            check(coCreateInstance.invokeInt(new Object[] {CLSID_FILE_OPEN_DIALOG, null, CLSCTX_INPROC_SERVER,
                                                           IID_IFILE_OPEN_DIALOG, reference}), "CoCreateInstance(FileOpenDialog)");
            Pointer dialog = reference.getValue();
            try {
                IntByReference optionsRef = new IntByReference();
                // Reading the current flags first keeps the dialog's defaults; the four folder
                // flags are ORed in rather than replacing them.
                check(call(dialog, GET_OPTIONS, optionsRef), "IFileDialog::GetOptions");
                int options = optionsRef.getValue();
                check(call(dialog, SET_OPTIONS, options | FOS_PICKFOLDERS | FOS_FORCEFILESYSTEM
                           | FOS_PATHMUSTEXIST | FOS_NOCHANGEDIR), "IFileDialog::SetOptions");
                if (title != null) check(call(dialog, SET_TITLE, new WString(title)), "IFileDialog::SetTitle");

                setFolder(dialog, initialDirectory);

                // Show's result is tested by hand because cancellation is a negative HRESULT that
                // check would otherwise turn into an IOException.
                int hr = call(dialog, SHOW, owner);
                if (hr == HRESULT_CANCELLED) return null;
                check(hr, "IModalWindow::Show");
                return result(dialog);
            } finally {
                // Release's return value is ignored, so a failure here never hides the result or
                // the exception from the try.
                call(dialog, RELEASE);
            }
        } finally {
            coUninitialize.invokeVoid(new Object[0]);
        }
    }

    /** Starts the dialog at the given folder; failures are only logged. */
    private void setFolder(Pointer dialog, File initialDirectory) {
        if (initialDirectory == null) return;

        PointerByReference ref = new PointerByReference();
        // An absolute path is passed because the shell parses the string on its own, without the
        // JVM's working directory.
        int hr = shCreateItemFromParsingName.invokeInt(new Object[] {new WString(initialDirectory.getAbsolutePath()), null,
                                                         IID_ISHELL_ITEM, ref});
        if (failed(hr)) {
            LOG.debug("Folder dialog can't start at " + initialDirectory + ": " + hresult(hr));
            return;
        }
        Pointer item = ref.getValue();
        try {
            hr = call(dialog, SET_FOLDER, item);
            if (failed(hr)) LOG.debug("Folder dialog can't start at " + initialDirectory + ": " + hresult(hr));
        } finally {
            call(item, RELEASE);
        }
    }

    /** The chosen item's file system path. */
    private File result(Pointer dialog) throws IOException {
        PointerByReference ref = new PointerByReference();
        check(call(dialog, GET_RESULT, ref), "IFileDialog::GetResult");
        Pointer item = ref.getValue();
        try {
            PointerByReference pathRef = new PointerByReference();
            check(call(item, GET_DISPLAY_NAME, SIGDN_FILESYSPATH, pathRef), "IShellItem::GetDisplayName");
            Pointer path = pathRef.getValue();
            try {
                // The UTF-16 string is copied into a Java String before the finally frees the
                // native buffer.
                return new File(path.getWideString(0));
            } finally {
                // The path string is allocated by COM
                coTaskMemFree.invokeVoid(new Object[] {path});
            }
        } finally {
            call(item, RELEASE);
        }
    }

    /**
     * Calls the COM method at the given vtable slot of the object, passing the object itself as the first argument.
     */
    private static int call(Pointer object, int slot, Object... args) {
        // An object's first word points to its vtable; the entry sits at slot times pointer size,
        // e.g. SHOW (3) on a 64-bit JVM is read at byte offset 24.
        Pointer vtable = object.getPointer(0);
        Pointer function = vtable.getPointer((long) slot * Native.POINTER_SIZE);

        Object[] withThis = new Object[args.length + 1];
        withThis[0] = object; // the implicit this pointer
        System.arraycopy(args, 0, withThis, 1, args.length);
        // Each call looks the function pointer up again from the object, so no per-object state is
        // cached between calls.
        return Function.getFunction(function, Function.ALT_CONVENTION).invokeInt(withThis);
    }

    private static Function win32(String dll, String name) {
        // ALT_CONVENTION selects stdcall, which the Win32 and COM entry points use on 32-bit
        // Windows.
        return Function.getFunction(dll, name, Function.ALT_CONVENTION);
    }

    private static boolean failed(int hr) {
        return hr < 0;
    }

    private static void check(int hr, String what) throws IOException {
        if (failed(hr)) {
            throw new IOException(what + " failed: " + hresult(hr));
        }
    }

    private static String hresult(int hr) {
        return String.format("HRESULT 0x%08X", hr);
    }

    /**
     * Lays out a GUID string in its binary in-memory form: the first three fields as integers, the last eight bytes
     * as they appear in the text.
     */
    private static Memory guid(String text) {
        // Expects the five dash-separated hex groups of the usual GUID text form, with no braces.
        String[] parts = text.split("-");

        Memory guid = new Memory(16);
        // The first group is parsed as a long because eight hex digits can exceed
        // Integer.MAX_VALUE; the cast keeps its low 32 bits.
        guid.setInt(0, (int) Long.parseLong(parts[0], 16));
        guid.setShort(4, (short) Integer.parseInt(parts[1], 16));
        guid.setShort(6, (short) Integer.parseInt(parts[2], 16));

        // The fourth and fifth groups joined give 16 hex digits, stored pair by pair as bytes 8 to
        // 15 in text order, e.g. "AB" then "CD" become bytes 8 and 9.
        String tail = parts[3] + parts[4];
        for (int i = 0; i < 8; i++) {
            guid.setByte(8 + i, (byte) Integer.parseInt(tail.substring(2 * i, 2 * i + 2), 16));
        }
        return guid;
    }
}
