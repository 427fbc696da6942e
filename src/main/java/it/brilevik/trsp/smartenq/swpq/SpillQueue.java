package it.brilevik.trsp.smartenq.swpq;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.logging.Level;

import unnamed.bmv;

/**
 * A queue that keeps items in memory up to a limit and then spills
 * further items to block files on disk.
 */
public class SpillQueue {
    /**
     * Once the queue is ON_DISK it never returns to IN_MEMORY; every later item goes to the block
     * file.
     */
    private static final int IN_MEMORY = 0;

    private static final int ON_DISK = 1;

    private LinkedList items;

    private int memoryLimit;

    private int state;

    private BlockFile blockQueue;

    private int blockSize;

    private String id;
    
    private String basePath;

    public SpillQueue(int memoryLimit, int blockSize, String id, String basePath ) {
    	this.memoryLimit = memoryLimit;
        this.blockSize = blockSize;
        this.id = id;
        this.basePath=basePath;
        state = IN_MEMORY;
        items = new LinkedList();
    }

    public synchronized Object enqueue(Object item) throws IOException {
        if (state == IN_MEMORY) {
            // Items stay in memory until memoryLimit is reached; the item that finds the list full
            // is the first one spilled.
            if (items.size() < memoryLimit) {
                items.addLast(item);
            } else {
                state = ON_DISK;
                // The block file is created lazily, only when the memory limit is first reached.
                if (blockQueue == null) { 
                    blockQueue = new BlockFile(blockSize,basePath, id);
                }

                blockQueue.addLast(item);
            }
        } else {
            blockQueue.addLast(item);
        }

        // This wakes one thread blocked in dequeue on an empty queue.
        notify();

        return item;
    }

    public synchronized Object dequeue() {
        Object item = null;

        try {
            // The caller waits here until enqueue calls notify, and waits again if it wakes to an
            // empty queue.
            while (size() == 0) {
                wait();
            }

            // The in-memory list is drained first, then refilled from the block file.
            if (items.size() != 0) {
                item = items.removeFirst();
            } else {
                // The list is replaced by the next batch from the block file, so later calls drain
                // that batch from memory.
                items = blockQueue.take();
                item = items.removeFirst();
            }
        } catch (Exception e) {
            if (bmv.isLoggable(Level.WARNING)) {
                bmv.log(Level.WARNING, "Error in queue.dequeue(); reason=" + e.getMessage());
            }
        }

        return item;
    }

    public synchronized int size() {
        // The size counts items in memory plus items held by the block file, if one exists.
        return items.size() + (blockQueue == null ? 0 : blockQueue.size());
    }

    public static byte[] readFully(File f) throws IOException {
        // Open file
        InputStream in = new FileInputStream(f);

        // Array to hold the file's bytes
        byte[] bytes = new byte[(int) f.length()];

        // Offset in the array at which the next data should be put
        int offset = 0;

        // Read the file's data into the array.
        int bytesRead = 0;
        // A read may return fewer bytes than asked for, so reading repeats until the array is full
        // or the stream ends (-1).
        while (offset < bytes.length && (bytesRead = in.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += bytesRead;
        }

        // Throw an exception if the entire file was not read
        if (offset < bytes.length) {
            // If the stream ended before the recorded length was reached, this throws rather than
            // returning a partly filled array.
            throw new IOException("Could not completely read file " + f.getName());
        }

        // Close the file
        in.close();

        // Return the file's bytes
        return bytes;
    }

    public void writeMarker() {
        try {
            File file = new File("filename");

            // Open for reading and writing
            RandomAccessFile f = new RandomAccessFile(file, "rw");
            f.readChar();

            // Set the file pointer to the end
            f.seek(file.length());

            // Write...
            f.writeChars( "aString");
            f.close();
        } catch (IOException ignore) {
        } // YES: we are ignoring this ...
    }
}
