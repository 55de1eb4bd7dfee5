/*
 * Maps backend choices to the wire numbers 0 to 2, with UNRECOGNIZED as a marker whose number is
 * refused; toString builds a debug string from the class name, identity hash, number and name.
 */
package com.google.mediapipe.tasks.genai.llminference.jni.proto;

public enum LlmOptionsProto$LlmModelSettings$LlmPreferredBackend {
    DEFAULT(0),
    CPU(1),
    GPU(2),
    UNRECOGNIZED(-1);

    public final int value;

    LlmOptionsProto$LlmModelSettings$LlmPreferredBackend(int value) {
        this.value = value;
    }

    /**
     * Only UNRECOGNIZED throws; every other constant returns its constructor value, so GPU gives
     * 2.
     */
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder output;
        StringBuilder stringBuilder = new StringBuilder("<");
        stringBuilder.append(LlmOptionsProto$LlmModelSettings$LlmPreferredBackend.class.getName());
        stringBuilder.append('@');
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        // The number is skipped for UNRECOGNIZED because getNumber would throw; CPU yields
        // "<class@hash number=1 name=CPU>".
        if(this == UNRECOGNIZED) {
            output = stringBuilder;
        }
        else {
            stringBuilder.append(" number=");
            output = stringBuilder.append(this.getNumber());
        }
        output.append(" name=");
        output.append(this.name());
        output.append('>');
        return output.toString();
    }
}
