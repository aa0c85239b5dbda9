/*
 * Records microphone PCM into a WAV file and reports a loudness value for each chunk it writes.
 * Callers step through a state machine: the constructor or reset() leaves INITIALIZING,
 * setOutputFile() and then prepare() write the header and reach READY, start() reaches RECORDING,
 * and stop() patches the header sizes and reaches STOPPED. prepare(), start() and stop() set ERROR
 * when called in the wrong state. While recording, AudioRecord's periodic notification submits the
 * one shared WriteThread to a thread pool. Each run reads a buffer, appends it to the file and
 * adds to payloadSize while holding the recorder's lock, which stop() also takes.
 */
package com.zoho.cliq.avlibrary.utils;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AudioRecorderPCM {
    public static final boolean RECORDING_COMPRESSED = false;
    public static final boolean RECORDING_UNCOMPRESSED = true;
    /**
     * Candidate sample rates in Hz; getInstance() indexes into this table.
     */
    private static final int[] SAMPLERATES = {44100, 22050, 11025, 8000};
    /**
     * Notification period in milliseconds; the constructor sizes the period with the same 120
     * written as a literal.
     */
    private static final int TIMER_INTERVAL = 120;
    private AmplitudeLister amplitudelistener;
    private int aFormat;
    public AudioRecord audioRecorder;
    private short mBitsPersample;
    private int mAudioSource;
    private int mBufferSize;
    /**
     * Frames between AudioRecord position notifications, which is also the length of one read in
     * frames.
     */
    private int mPeriodInFrames;
    public ThreadPoolExecutor pool;
    private int sRate;
    private State state;
    /**
     * Bytes of PCM appended since start(); stop() writes this value into the header.
     */
    private int payloadSize;
    /**
     * One notification period's worth of bytes, allocated by prepare().
     */
    private byte[] buffer;
    private RandomAccessFile randomAccessWriter;
    private short nChannels;
    private String filePath;
    private boolean isfill;
    private boolean executed;
    private boolean isanimate;
    /**
     * A single instance that is resubmitted to the pool on every notification.
     */
    private WriteThread writeThread;

    public interface AmplitudeLister {
        void onAmplitude(Double amplitude);
    }

    /**
     * Every insertion method pushes at the head, so an executor that takes from the head runs the
     * most recently queued task first.
     */
    @SuppressLint({"NewApi"})
    public class BlockingLifoQueue<E> extends LinkedBlockingDeque<E> {
        private static final long serialVersionUID = -4854985351588039351L;

        @Override // java.util.concurrent.LinkedBlockingDeque, java.util.concurrent.BlockingQueue, java.util.Collection
        public boolean add(E e) {
            return super.offerFirst(e);
        }

        @Override // java.util.concurrent.LinkedBlockingDeque, java.util.concurrent.BlockingQueue
        public boolean offer(E e) {
            return super.offerFirst(e);
        }

        @Override // java.util.concurrent.LinkedBlockingDeque, java.util.concurrent.BlockingQueue
        public void put(E e) throws InterruptedException {
            super.putFirst(e);
        }

        @Override // java.util.concurrent.LinkedBlockingDeque, java.util.concurrent.BlockingQueue
        public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
            return super.offerFirst(e, timeout, unit);
        }
    }

    /**
     * Used only as a Runnable: the pool calls run() on its worker threads, and start() is never
     * called on it.
     */
    public class WriteThread extends Thread {
        @Override // java.lang.Thread, java.lang.Runnable
        public void run() {
            super.run();
            // Holding the recorder's monitor serializes runs with each other and with stop().
            // Because stop() sets STOPPED or ERROR before it releases the lock, a later run
            // returns here instead of writing to the closed file.
            synchronized (AudioRecorderPCM.this) {
                if (getStateOf(AudioRecorderPCM.this) == AudioRecorderPCM.State.STOPPED || getStateOf(AudioRecorderPCM.this) == AudioRecorderPCM.State.ERROR) {
                    return;
                }
                AudioRecord audioRecord = audioRecorder;
                // Only the bytes this read returned are written and counted.
                int read = audioRecord.read(getBuffer(AudioRecorderPCM.this), 0, getBuffer(AudioRecorderPCM.this).length);
                try {
                    if (read > 0) {
                        getRandomAccessWriter(AudioRecorderPCM.this).write(getBuffer(AudioRecorderPCM.this), 0, read);
                        setPayloadSize(AudioRecorderPCM.this, getPayloadSize(AudioRecorderPCM.this) + read);
                    }
                } catch (IOException ignored) {
                }
                // Amplitude is the mean of the squared byte values, not of 16-bit samples; for the
                // bytes 3 and -4 it is (9 + 16) / 2 = 12.5. Nothing is reported when read is zero
                // or negative.
                double sum = 0.0d;
                try {
                    for (int i = 0; i < read; i++) {
                        sum += getBuffer(AudioRecorderPCM.this)[i] * getBuffer(AudioRecorderPCM.this)[i];
                    }
                    if (read > 0) {
                        double mean = sum / read;
                        if (getAmplitudeLister(AudioRecorderPCM.this) != null) {
                            getAmplitudeLister(AudioRecorderPCM.this).onAmplitude(mean);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * These static accessors give the inner classes and the listener plain access to private
     * fields; they add no checks.
     */
    public static AmplitudeLister getAmplitudeLister(AudioRecorderPCM recorder) {
        return recorder.amplitudelistener;
    }


    /**
     * Fires every mPeriodInFrames frames while recording and only queues work, with no I/O of its
     * own. It skips queuing once STOPPED, and WriteThread repeats the check under the lock for
     * notifications that race with stop().
     */
    private AudioRecord.OnRecordPositionUpdateListener updateListener = new AudioRecord.OnRecordPositionUpdateListener() {
        @Override // android.media.AudioRecord.OnRecordPositionUpdateListener
        public void onMarkerReached(AudioRecord recorder) {
        }

        @Override // android.media.AudioRecord.OnRecordPositionUpdateListener
        public void onPeriodicNotification(AudioRecord recorder) {
            if (AudioRecorderPCM.State.STOPPED == getStateOf(AudioRecorderPCM.this)) {
                return;
            }
            AudioRecorderPCM pcm = AudioRecorderPCM.this;
            pcm.pool.submit(getWriteThread(pcm));
        }
    };

    public static byte[] getBuffer(AudioRecorderPCM recorder) {
        return recorder.buffer;
    }

    public static int getPayloadSize(AudioRecorderPCM recorder) {
        return recorder.payloadSize;
    }

    public static RandomAccessFile getRandomAccessWriter(AudioRecorderPCM recorder) {
        return recorder.randomAccessWriter;
    }

    public static State getStateOf(AudioRecorderPCM recorder) {
        return recorder.state;
    }

    public static WriteThread getWriteThread(AudioRecorderPCM recorder) {
        return recorder.writeThread;
    }

    public static void setPayloadSize(AudioRecorderPCM recorder, int payloadSize) {
        recorder.payloadSize = payloadSize;
    }

    public enum State {
        INITIALIZING,
        READY,
        RECORDING,
        ERROR,
        STOPPED
    }

    /**
     * Never throws: any failure leaves state ERROR, and success leaves INITIALIZING.
     */
    public AudioRecorderPCM(int audioSource, int sampleRate, int channelConfig, int audioFormat, AmplitudeLister amplitudeLister) {
        // The pool has 5 core threads, a maximum of 30 and a 10 s keep-alive. Its deque is
        // unbounded, so tasks beyond the busy core threads wait in it, newest first, and idle core
        // threads may exit.
        this.pool = new ThreadPoolExecutor(5, 30, 10L, TimeUnit.SECONDS, new BlockingLifoQueue());
        this.pool.allowCoreThreadTimeOut(true);
        this.audioRecorder = null;
        this.filePath = null;
        this.isfill = false;
        this.executed = false;
        this.isanimate = false;
        this.amplitudelistener = amplitudeLister;
        try {
            // Any encoding other than 16-bit PCM is treated as 8 bits per sample, and any channel
            // config other than mono is treated as two channels.
            if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
                this.mBitsPersample = (short) 16;
            } else {
                this.mBitsPersample = (short) 8;
            }
            if (channelConfig == AudioFormat.CHANNEL_IN_MONO) {
                this.nChannels = (short) 1;
            } else {
                this.nChannels = (short) 2;
            }
            this.mAudioSource = audioSource;
            this.sRate = sampleRate;
            this.aFormat = audioFormat;
            this.writeThread = new WriteThread();
            // The period is 120 ms of frames and the buffer holds two periods. At 8000 Hz, mono,
            // 16-bit this gives 960 frames and 960 * 2 * 1 * 16 / 8 = 3840 bytes.
            int periodInFrames = (sampleRate * 120) / 1000;
            this.mPeriodInFrames = periodInFrames;
            int bufferSize = (periodInFrames * 2 * this.nChannels * this.mBitsPersample) / 8;
            this.mBufferSize = bufferSize;
            // If the platform minimum is larger, the buffer takes the minimum and the period
            // shrinks to half of it in frames; for example, a 4096-byte minimum gives 4096 / 4 =
            // 1024 frames.
            if (bufferSize < AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)) {
                this.mBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                this.mPeriodInFrames = this.mBufferSize / ((this.mBitsPersample * 2 * this.nChannels) / 8);
            }
            AudioRecord audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, this.mBufferSize);
            this.audioRecorder = audioRecord;
            // The AudioRecord is stored before this check, so release() can still free a failed
            // one.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new Exception("AudioRecord initialization failed");
            }
            this.audioRecorder.setRecordPositionUpdateListener(this.updateListener);
            this.audioRecorder.setPositionNotificationPeriod(this.mPeriodInFrames);
            this.filePath = null;
            this.state = State.INITIALIZING;
        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
            this.state = State.ERROR;
        }
    }

    /**
     * Builds a recorder with microphone source, mono and 16-bit PCM. Since i starts at 3, only
     * SAMPLERATES[3] (8000 Hz) is tried. After i++ the index equals the table length, so tryNext
     * is false and that first recorder is returned even when its state is ERROR, which callers
     * need to check with getState().
     */
    public static AudioRecorderPCM getInstance(AmplitudeLister amplitudeLister) {
        int i = 3; //default sample rate
        boolean tryNext;
        AudioRecorderPCM tmpRecorder;
        do {
            tmpRecorder = new AudioRecorderPCM(1, SAMPLERATES[i], 16, 2, amplitudeLister);
            i++;
            tryNext = true;
            if (!(i < SAMPLERATES.length)) {
                tryNext = false;
            }
            tryNext &= tmpRecorder.getState() == State.INITIALIZING ? false : true;
            if (!tryNext) {
                return tmpRecorder;
            }
        } while (tryNext);
        return tmpRecorder;
    }

    /**
     * Returns 0 when the constructor failed before an AudioRecord was created.
     */
    public int getSampleRate() {
        AudioRecord audioRecord = this.audioRecorder;
        if (audioRecord != null) {
            return audioRecord.getSampleRate();
        }
        return 0;
    }

    public State getState() {
        return this.state;
    }

    /**
     * Requires INITIALIZING, a path from setOutputFile() and an initialized AudioRecord. In the
     * wrong state it also releases the AudioRecord before setting ERROR.
     */
    public void prepare() {
        try {
            if (this.state != State.INITIALIZING) {
                release();
                this.state = State.ERROR;
                return;
            }
            boolean hasPath = true;
            boolean initialized = this.audioRecorder.getState() == AudioRecord.STATE_INITIALIZED;
            if (this.filePath == null) {
                hasPath = false;
            }
            if (hasPath & initialized) {
                // WAV header; the RIFF and data sizes are filled in by stop()
                RandomAccessFile randomAccessFile = new RandomAccessFile(this.filePath, "rw");
                this.randomAccessWriter = randomAccessFile;
                // Truncates any existing file so that the header starts at offset 0.
                randomAccessFile.setLength(0L);
                this.randomAccessWriter.writeBytes("RIFF");
                this.randomAccessWriter.writeInt(0);
                this.randomAccessWriter.writeBytes("WAVE");
                this.randomAccessWriter.writeBytes("fmt ");
                // RandomAccessFile writes big-endian, so each numeric WAV field goes through
                // reverseBytes to be stored little-endian, while the ASCII tags need no swap. Here
                // the fmt chunk is 16 bytes and the format code 1 means PCM.
                this.randomAccessWriter.writeInt(Integer.reverseBytes(16));
                this.randomAccessWriter.writeShort(Short.reverseBytes((short) 1));
                this.randomAccessWriter.writeShort(Short.reverseBytes(this.nChannels));
                this.randomAccessWriter.writeInt(Integer.reverseBytes(this.sRate));
                // Byte rate and block align: at 8000 Hz, mono, 16-bit these are 16000 bytes per
                // second and 2 bytes per frame.
                this.randomAccessWriter.writeInt(Integer.reverseBytes((this.sRate * this.nChannels * this.mBitsPersample) / 8));
                this.randomAccessWriter.writeShort(Short.reverseBytes((short) ((this.nChannels * this.mBitsPersample) / 8)));
                this.randomAccessWriter.writeShort(Short.reverseBytes(this.mBitsPersample));
                this.randomAccessWriter.writeBytes("data");
                // This placeholder ends a 44-byte header; the data size lies at offset 40 and the
                // RIFF size at offset 4.
                this.randomAccessWriter.writeInt(0);
                // One period of bytes, for example 960 * 16 / 8 * 1 = 1920, so each read matches
                // one notification.
                this.buffer = new byte[(this.mPeriodInFrames * this.mBitsPersample) / 8 * this.nChannels];
                this.state = State.READY;
                return;
            }
            this.state = State.ERROR;
        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
            this.state = State.ERROR;
        }
    }

    /**
     * Leaves state unchanged. While RECORDING it finalizes and keeps the file through stop(); in
     * READY it closes and deletes the file, which holds only a header; in other states the file is
     * left alone. The AudioRecord is then released if one exists.
     */
    public void release() {
        State state = this.state;
        if (state == State.RECORDING) {
            stop();
        } else {
            if (state == State.READY) {
                try {
                    this.randomAccessWriter.close();
                } catch (IOException ignored) {
                }
                new File(this.filePath).delete();
            }
        }
        AudioRecord audioRecord = this.audioRecorder;
        if (audioRecord != null) {
            audioRecord.release();
        }
    }

    /**
     * Does nothing in ERROR. Otherwise it releases, forgets the path and rebuilds the AudioRecord
     * from the stored source, rate, channel count, format and buffer size, then returns to
     * INITIALIZING.
     */
    public void reset() {
        try {
            if (this.state != State.ERROR) {
                release();
                this.filePath = null;
                // The channel config is rebuilt from the channel count, so any original config
                // other than mono becomes CHANNEL_IN_STEREO.
                AudioRecord audioRecord = new AudioRecord(this.mAudioSource, this.sRate, this.nChannels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO, this.aFormat, this.mBufferSize);
                this.audioRecorder = audioRecord;
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new Exception("AudioRecord initialization failed");
                }
                this.audioRecorder.setRecordPositionUpdateListener(this.updateListener);
                this.audioRecorder.setPositionNotificationPeriod(this.mPeriodInFrames);
                this.state = State.INITIALIZING;
            }
        } catch (Exception e) {
            e.getMessage();
            this.state = State.ERROR;
        }
    }

    public void setAnimate(boolean animate) {
        this.isanimate = animate;
    }

    /**
     * The path is taken only in INITIALIZING; in other states it is ignored and the state is kept.
     */
    public void setOutputFile(String argPath) {
        try {
            State state = this.state;
            if (state == State.INITIALIZING) {
                this.filePath = argPath;
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
            this.state = State.ERROR;
        }
    }

    /**
     * Requires READY; otherwise it sets ERROR and records nothing.
     */
    public void start() {
        if (this.state != State.READY) {
            this.state = State.ERROR;
            return;
        }
        this.payloadSize = 0;
        this.audioRecorder.startRecording();
        AudioRecord audioRecord = this.audioRecorder;
        byte[] buffer = this.buffer;
        // This first buffer is read and dropped: it is neither written to the file nor counted in
        // payloadSize.
        audioRecord.read(buffer, 0, buffer.length);
        this.state = State.RECORDING;
    }

    /**
     * Synchronized like WriteThread's run, so it waits for any write in progress to finish before
     * it patches the header.
     */
    public synchronized void stop() {
        if (this.state == State.RECORDING) {
            this.audioRecorder.stop();
            try {
                this.randomAccessWriter.seek(4L);
                // The RIFF size is the file length minus 8, that is the payload plus the 36 header
                // bytes after this field; a 16000-byte payload gives 16036.
                this.randomAccessWriter.writeInt(Integer.reverseBytes(this.payloadSize + 36));
                this.randomAccessWriter.seek(40L);
                this.randomAccessWriter.writeInt(Integer.reverseBytes(this.payloadSize));
                this.randomAccessWriter.close();
            } catch (IOException e) {
                // ERROR here also makes any queued WriteThread runs return without writing.
                this.state = State.ERROR;
                return;
            }
            this.state = State.STOPPED;
            return;
        }
        // Calling stop() when not recording sets ERROR; release() calls stop() only from
        // RECORDING.
        this.state = State.ERROR;
    }
}
