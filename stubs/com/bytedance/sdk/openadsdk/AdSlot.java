package com.bytedance.sdk.openadsdk;

/** Stand-in for a Pangle ad request: the slot id to load. */
public class AdSlot {
    String codeId;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public AdSlot build() { return slot; }
    }
}
