/*
 * Stand-in for the patch of javax.sound.midi's Android port: the program that selects an instrument.
 */
package jp.kshoji.javax.sound.midi;

public final class Patch {

    private final int program;

    Patch(int program) {
        this.program = program;
    }

    public int getProgram() {
        return program;
    }
}
