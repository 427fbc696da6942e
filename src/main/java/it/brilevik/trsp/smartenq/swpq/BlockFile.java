/*
 * Holds items in an in-memory buffer and, each time the buffer reaches blockSize items, writes the
 * whole buffer as one serialized list to a numbered file named from filePrefix. take returns the
 * oldest pending block file's list and deletes the file; once no block file is pending, it drains
 * the in-memory buffer instead. Blocks therefore come back in write order, ahead of the newer
 * items still in memory. size counts the items held on disk and in memory together.
 */
package it.brilevik.trsp.smartenq.swpq;

import it.brilevik.trsp.pack.inst.InstanceResolver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

import unnamed.bnh;
import unnamed.bni;

public class BlockFile {
    private InstanceResolver resolver;

    private int blockSize;

    private LinkedList<Object> buffer;

    private String filePrefix;

    private long lastWrittenIndex;

    private long nextReadIndex;

    private int size;

    public BlockFile(int blockSize, String path, String queueName) {
        this.blockSize = blockSize;
        // With path "/tmp" and queueName "q" the prefix is "/tmp/diskqueue-q.", so block 0 is
        // stored as "/tmp/diskqueue-q.0".
        this.filePrefix = path + "/" + "diskqueue" + '-' + queueName + '.';
        filePrefix = filePrefix.replace('\\', '/');
        // Both indexes start at -1 because they are raised before each file name is built, so the
        // first block file is numbered 0.
        lastWrittenIndex = -1;
        nextReadIndex = -1;
        size = 0;
        resolver = InstanceResolver.Ny();
        buffer = new LinkedList<Object>();
    }

    public void addLast(Object item) throws IOException {
        buffer.addLast(item);
        size++;

        // With blockSize 3, the third addLast writes file 0 and empties the buffer.
        if (buffer.size() >= blockSize) {
            flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        lastWrittenIndex++;

        File file = new File(filePrefix + lastWrittenIndex);
        // Removes any leftover file with the same name before the new block is written.
        file.delete();

        bni oos = new bni(new BufferedOutputStream(new FileOutputStream(file)), resolver);
        oos.writeObject(buffer);

        // Free the item buffer.
        while (buffer.size() != 0) {
            buffer.removeFirst();
        }

        oos.close();
    }

    /**
     * Takes the next block from disk, or the items still held in memory
     * when no block file is pending.
     */
    public LinkedList take() throws IOException, ClassNotFoundException {
        LinkedList takenItems;

        // A block is pending while reads trail writes; after two flushes lastWrittenIndex is 1, so
        // takes load files 0 and 1 before falling back to the buffer.
        if (nextReadIndex < lastWrittenIndex) {
            takenItems = loadNextBlock();
        } else {
            takenItems = new LinkedList();
            while (buffer.size() != 0) {
                Object item = buffer.removeFirst();
                takenItems.addLast(item);
            }
        }

        // The total shrinks by however many items were returned, whether they came from disk or
        // from memory.
        size -= takenItems.size();

        return takenItems;
    }

    private LinkedList loadNextBlock() throws IOException, ClassNotFoundException {
        LinkedList itemBuffer = null;

        // The read index is raised before the file name is built, as in flushBlock, so blocks are
        // read from 0 in write order and each block file is opened only once.
        nextReadIndex++;

        File file = new File(filePrefix + nextReadIndex);

        bnh ois = new bnh(new BufferedInputStream(new FileInputStream(file)), resolver);
        itemBuffer = (LinkedList) ois.readObject();
        ois.close();

        file.delete();

        return itemBuffer;
    }

    public int size() {
        return size;
    }

    public static void main(String[] args) {
    }
}
