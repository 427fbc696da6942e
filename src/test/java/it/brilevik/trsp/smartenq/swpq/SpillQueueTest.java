/*
 * Exercises SpillQueue in a JUnit temporary directory. Items beyond what is kept in memory go to
 * block files named "diskqueue-<name>.<n>", come back in insertion order, and their files are gone
 * once the queue is drained. dequeue waits for an enqueue and returns null when interrupted.
 * readFully checks the file length, and writeMarker works on a file in the working directory.
 */
package it.brilevik.trsp.smartenq.swpq;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpillQueueTest {

    @TempDir
    Path dir;

    @Test
    void spillsPastTheMemoryLimitAndGivesEveryItemBackInOrder() throws Exception {
        SpillQueue queue = new SpillQueue(3, 2, "q1", dir.toString());
        for (int i = 0; i < 10; i++) {
            queue.enqueue("item" + i);
        }
        assertEquals(10, queue.size());
        for (int block = 0; block < 3; block++) {
            assertTrue(Files.size(dir.resolve("diskqueue-q1." + block)) > 0, "block " + block);
        }
        for (int i = 0; i < 10; i++) {
            assertEquals("item" + i, queue.dequeue());
        }
        assertEquals(0, queue.size());
        // Draining deletes every block file.
        assertEquals(0, dir.toFile().list().length);
    }

    @Test
    void dequeueWaitsForAnEnqueueAndGivesNullWhenInterrupted() throws Exception {
        SpillQueue queue = new SpillQueue(3, 2, "q2", dir.toString());
        // With the interrupt flag already set, dequeue is expected to return null at once instead
        // of waiting.
        Thread.currentThread().interrupt();
        assertNull(queue.dequeue());

        Object[] taken = new Object[1];
        Thread consumer = new Thread(() -> taken[0] = queue.dequeue());
        consumer.start();
        // Waits until the consumer is parked in wait(); the isAlive check ends the loop if the
        // consumer finished instead.
        while (consumer.isAlive() && consumer.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        // A wakeup with no item sends the consumer back to waiting.
        synchronized (queue) {
            // notifyAll needs the queue's monitor, or it throws IllegalMonitorStateException.
            queue.notifyAll();
        }
        // Gives the woken consumer time to find no item; it must still be waiting for the enqueue
        // below.
        consumer.join(300);
        queue.enqueue("late");
        consumer.join(5000);
        assertEquals("late", taken[0]);
    }

    @Test
    void readFullyGivesTheFileBytesAndFailsWhenTheFileEndsEarly() throws Exception {
        File file = Files.write(dir.resolve("data"), new byte[] {1, 2, 3}).toFile();
        assertArrayEquals(new byte[] {1, 2, 3}, SpillQueue.readFully(file));

        // The override claims five bytes while the file holds three, so reading hits the end of
        // the file early.
        File longer = new File(file.getPath()) {
            @Override
            public long length() {
                return 5;
            }
        };
        assertThrows(IOException.class, () -> SpillQueue.readFully(longer));
    }

    @Test
    void writeMarkerCreatesTheFileAndAppendsAfterItsFirstChar() throws Exception {
        // The path is relative, so the file lands in the working directory, not the temp dir.
        // Deleting it before and in finally makes each run start and end without it.
        File marker = new File("filename");
        marker.delete();
        try {
            new SpillQueue(1, 1, "q3", dir.toString()).writeMarker();
            assertEquals(0, marker.length());

            Files.write(marker.toPath(), "ab".getBytes(StandardCharsets.US_ASCII));
            new SpillQueue(1, 1, "q3", dir.toString()).writeMarker();
            // writeChars writes two bytes a char.
            assertEquals("ab\0a\0S\0t\0r\0i\0n\0g",
                    new String(Files.readAllBytes(marker.toPath()), StandardCharsets.ISO_8859_1));
        } finally {
            marker.delete();
        }
    }
}
