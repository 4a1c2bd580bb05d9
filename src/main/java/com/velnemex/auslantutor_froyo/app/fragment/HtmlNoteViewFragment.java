/*
 * Shows an HTML note whose content URI comes from the fragment arguments. After the view is
 * created, reading is posted to the current thread's handler. The note is read through the content
 * resolver as UTF-8, reduced to its body markup with Jsoup, and converted to styled text with
 * Html.fromHtml. The result is then posted to the main looper to set the TextView.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velnemex.auslantutor_froyo.app.WordResourceViewFragmentManager;
import com.velnemex.auslantutor_froyo.app.databinding.HtmlNoteViewLayoutBinding;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jsoup.Jsoup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HtmlNoteViewFragment extends Fragment {

    private static final Logger LOG =
            LoggerFactory.getLogger(HtmlNoteViewFragment.class.getName());

    private HtmlNoteViewLayoutBinding binding;
    /**
     * Bound in onCreateView; the posted update writes to it later.
     */
    TextView textView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = HtmlNoteViewLayoutBinding.inflate(inflater);
        View rootView = binding.getRoot();

        textView = binding.htmlTextView;
        return rootView;
    }

    // When the view has been created, setup the view with appropriate data
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTextView();
    }

    public void setupTextView() {
        locateContentAndUpdateView();
    }

    public void locateContentAndUpdateView() {
        // The handler belongs to the calling thread's looper, which is the main thread in
        // onViewCreated, so the read is deferred until the current callback returns rather than
        // moved off the main thread.
        new Handler().post(() -> {
            try {
                updateTextViewContent(
                        readContentBodyHtml());
            } catch (IOException e) {
                // On a read failure the error is only logged and the TextView keeps whatever it
                // showed before.
                LOG.error("Failed to render html note content", e);
            }
        });
    }

    public void updateTextViewContent(final Spanned html) {
        // Posting to the main looper guarantees the view is touched on the UI thread, whichever
        // thread calls this method.
        new Handler(Looper.getMainLooper()).post(() -> textView.setText(html));
    }

    private Spanned readContentBodyHtml() throws IOException {
        Uri htmlFileUri = WordResourceViewFragmentManager.getMediaUri(getArguments());
        String htmlContent = readContentToString(htmlFileUri);

        // Only the body's inner HTML is passed on, so head elements such as title and style never
        // appear as text.
        org.jsoup.nodes.Document doc = Jsoup.parse(htmlContent);
        return Html.fromHtml(doc.body().html());
    }

    private String readContentToString(Uri htmlFileUri) throws IOException {
        InputStream htmlUriInputStream = getActivity().getContentResolver().openInputStream(htmlFileUri);
        try {
            return CharStreams.toString(new InputStreamReader(htmlUriInputStream, Charsets.UTF_8));
        } finally {
            // Closed in finally so the stream is released even when reading fails.
            htmlUriInputStream.close();
        }
    }
}
