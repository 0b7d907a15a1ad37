package imageloading;

import com.bumptech.glide.request.BaseRequestOptions;

/** Glide request options whose builder calls keep this type. */
public class GlideRequestOptions extends BaseRequestOptions<GlideRequestOptions> {
}
