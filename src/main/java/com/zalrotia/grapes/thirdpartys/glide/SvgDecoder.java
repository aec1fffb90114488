package com.zalrotia.grapes.thirdpartys.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.b.u;
import com.bumptech.glide.load.j;
import com.bumptech.glide.load.k;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.zalrotia.grapes.common.log.Logger;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements k<InputStream, SVG> {

    @Override
    public boolean a(@NonNull InputStream source, @NonNull j options) {
        // Every stream is accepted without being read. A stream that is not SVG therefore fails
        // only in decoding, as the IOException below.
        return true;
    }

    @Override
    public u<SVG> a(@NonNull InputStream source, int width, int height, @NonNull j options) throws IOException {
        try {
            // A parse failure is logged and then rethrown as IOException with the parse error as
            // cause, because this method declares only IOException.
            SVG svg = SVG.getFromInputStream(source);
            return new com.bumptech.glide.load.d.a_2<>(svg);
        } catch (SVGParseException ex) {
            Logger.errorWithStackTrace(ex);
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
