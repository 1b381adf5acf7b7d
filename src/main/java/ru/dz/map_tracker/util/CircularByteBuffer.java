package ru.dz.map_tracker.util;

import java.io.InterruptedIOException;

import ru.dz.c.Libc;

/**
 * A fixed-size byte ring: front is the read index, rear is the write index, and used tells full
 * from empty when front equals rear.
 */
public class CircularByteBuffer implements Libc
{
	private final byte[] buf;
	private int used;
	private int front;
	private int rear;

	/**
	 * Volatile so stop() from another thread is seen by the waiting loops.
	 */
	private volatile boolean run = true;


	public CircularByteBuffer(int max_buffer_size) {
		buf = new byte[max_buffer_size];
		used = 0;
		rear = 0;
		front = 0;
	}

	public void stop()
	{
		run = false;
	}

	public boolean isEmpty() {
		if (used == 0)
			return true;
		else
			return false;
	}

	public boolean isFull() {
		if (used == buf.length)
			return true;
		else
			return false;
	}

	public int getFreeSpace() {
		return buf.length - used;
	}
	public int getUsedSpace() {
		return used;
	}

	/**
	 * @param data
	 * @return total write data lenght
	 */
	public synchronized int write(byte[] data) {
		return write(data, data.length);
	}
	/**
	 * This one -- not a blocking one. It will return immediately if total written size is less than data_len
	 * @param data
	 * @param dataLen
	 * @return written data lenght
	 */
	public synchronized int write(byte[] data, int dataLen) {
		// Never blocks; bytes that do not fit are dropped, and the caller sees this in the return
		// count.
		if( isFull() ) return 0;
		int writeLen = Math.min(dataLen, getFreeSpace());
		for (int i = 0; i < writeLen; i++) {
			buf[rear % buf.length] = data[i];
			rear = (rear + 1) % buf.length;
			used += 1;
		}
		// Wakes any reader that is waiting in getc().
		notifyAll();
		return writeLen;
	}

	/**
	 * This one is a blocking one. It will work until all requested data is written
	 * @param data
	 * @throws InterruptedIOException
	 */
	public synchronized void put(byte[] data) throws InterruptedIOException, InterruptedException {
		// Waits for free space until every byte is written; put() does not notify waiting
		// readers.
		for (int i = 0; i < data.length; i++) {
			while (isFull() && run) // wait for data to be accepted
			{
				if( ! run ) throw new InterruptedIOException();
				this.wait(100);
			}
			if( isFull() ) throw new InterruptedIOException();
			buf[rear % buf.length] = data[i];
			rear = (rear + 1) % buf.length;
			used += 1;
		}
	}
	
	public synchronized int read(byte[] data, int read_data_len) {
		if( isEmpty() ) return 0;
		// Returns at most the bytes stored; for example, with used=5 and read_data_len=3 it copies
		// 3 bytes and leaves 2.
		int iter = Math.min(used, read_data_len);
		int start_pos = front;

		for (int i = 0; i < iter; i++) {
			data[i] = buf[(start_pos + i) % buf.length];
			front = (front + 1) % buf.length;
			used -= 1;
		}
		return iter;
	}

	public synchronized int getc() throws InterruptedIOException, InterruptedException {
		// Waits in 100 ms steps so that a stop() is noticed even when no notify comes.
		while (isEmpty() && run) // wait for data to read
		{
			if( ! run ) throw new InterruptedIOException();
			this.wait(100);
		}

		if( ! isEmpty() ) {
			byte[] b =new byte[1];
			int ret = read(b, 1);
			if( ret != 1 )
				throw new RuntimeException("getc");
			// The byte is sign-extended, so values above 0x7F come back negative.
			return b[0];
		}
		// Stopped and nothing left to read
		throw new InterruptedIOException();
	}
}
