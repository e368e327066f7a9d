// Stand-in for MaskedEditText: an EditText that lays typed characters into its "mask" attribute ('#' = one typed character).
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {
    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("mask".equals(attrs.getAttributeName(i))) {
                mask = attrs.getAttributeValue(i);
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null || mask.isEmpty()) {
                    return;
                }
                StringBuilder raw = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (i >= mask.length() || mask.charAt(i) == '#' || c != mask.charAt(i)) {
                        raw.append(c);
                    }
                }
                StringBuilder out = new StringBuilder();
                for (int m = 0, r = 0; m < mask.length() && r < raw.length(); m++) {
                    // The '#' placeholder is fixed in this stub, while the library lets an
                    // attribute choose the character that stands for one typed character.
                    out.append(mask.charAt(m) == '#' ? raw.charAt(r++) : mask.charAt(m));
                }
                if (!out.toString().contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), out);
                    formatting = false;
                }
            }
        });
    }
}
