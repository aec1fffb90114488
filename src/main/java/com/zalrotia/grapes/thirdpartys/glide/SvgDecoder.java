/*
 * Parses an InputStream into an AndroidSVG SVG object for Glide's decode step and wraps it in a
 * SimpleResource. handles claims every stream, so whether the data is really SVG is settled only
 * by the parser inside decode.
 */
package com.zalrotia.grapes.thirdpartys.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.zalrotia.grapes.common.log.Logger;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            Logger.errorWithStackTrace(ex);
            // The parse error is logged, then rethrown as the IOException that the decode
            // signature allows, with the original exception kept as the cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
