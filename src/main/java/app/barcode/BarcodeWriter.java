package app.barcode;

import java.util.Map;

/**
 * Encodes contents as a barcode of a given format.
 */
public interface BarcodeWriter {

  /**
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to generate
   * @param width The requested width
   * @param height The requested height
   * @param hints Additional parameters to supply to the encoder
   * @return {@link he.b_2} representing the encoded barcode
   * @throws WriterException if contents cannot be encoded in the given format
   */
    com.google.zxing.common.BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width,
                                         int height, Map<EncodeHint,?> hints) throws WriterException;
}
