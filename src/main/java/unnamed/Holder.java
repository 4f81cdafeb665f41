package unnamed;

import java.io.IOException;

/**
 * Base for labelled entries that carry an int kind and a target reference; subclasses may override
 * writeTo to emit content.
 */
abstract class Holder {
        private int kind;
        Object value;
        String label;
        protected Holder(int kind, Object value, String label) {
            this.kind = kind;
            this.value = value;
            this.label = label;
        }
        /** Get kind. */
        public final int getCaretPosition() {
            return kind;
        }
        /** Get target element reference. */
        public final Object getTarget() {
            return value;
        }
        /** Get label. */
        public final String getText() {
            return label;
        }
        /**
         * Write content of resource.
         * @return true if the resource has been written; always false here
         */
        public boolean writeTo(Object region, RtfWriter out, boolean asText) throws IOException {
            return false;
        }
    }
