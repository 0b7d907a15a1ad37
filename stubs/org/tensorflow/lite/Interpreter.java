// Stand-in for the TensorFlow Lite interpreter (no off-device engine is served): it runs no model.
// Each label's score is a plain checksum of the input mixed with the label's index, so a run gives
// every label some score without claiming to classify anything.
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter {
    public static final class Options {
    }

    public Interpreter(ByteBuffer model, Options options) {
    }

    public void run(Object input, Object output) {
        ByteBuffer in = (ByteBuffer) input;
        int sum = 0;
        for (int i = 0; i < in.limit(); i++) sum += in.get(i);
        byte[] scores = ((byte[][]) output)[0];
        for (int i = 0; i < scores.length; i++) scores[i] = (byte) ((sum + i * 53) & 0xff);
    }

    public void close() {
    }
}
