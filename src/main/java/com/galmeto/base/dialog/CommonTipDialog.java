/*
 * Builds a BaseDialogFragment tip by filling in its title, content and cancel flag through a
 * chained builder.
 */
package com.galmeto.base.dialog;

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;

/** A tip with a title, a content and an optional cancel button. */
public class CommonTipDialog extends BaseDialogFragment {
    public static class TipBuild {
        /**
         * The dialog is created together with the builder, so every build call on one builder
         * returns the same instance.
         */
        private final CommonTipDialog dialog = new CommonTipDialog();

        public TipBuild setTittle(String title) {
            dialog.title = title;
            return this;
        }

        public TipBuild setContent(String content) {
            dialog.content = content;
            return this;
        }

        public TipBuild isNeedCancelBtn(boolean need) {
            dialog.needCancel = need;
            return this;
        }

        public CommonTipDialog build() {
            return dialog;
        }
    }
}
