/*
 * Stand-in for the image picker library's source: where the picker takes the image from.
 */
package imageprovider;

public enum ImageSource {
    CAMERA,
    GALLERY
}
