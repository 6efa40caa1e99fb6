/*
 * Picks a format-specific writer for the requested barcode format and delegates the whole encode
 * call to it. A new writer is created on every call, so no state is shared between calls. EAN_8
 * and UPC_E use the same writer class, created with different constructor arguments. The result is
 * whatever that writer returns.
 */
package app.barcode;

import e0.o0_2;

import java.util.Map;

import ke.j_2;
import ke.k_2;
import ke.l_2;
import ke.o_2;

/**
 * This class encodes barcodes in multiple formats.
 */
public final class MultiFormatWriter implements BarcodeWriter {

  @Override
  public he.b_2 encode(String contents, fe.a_2 format, int width, int height, Map<EncodeHint, ?> hints) throws WriterException {
      BarcodeWriter writer;
      // Each case creates a new writer instance, so this method keeps no encoder between calls.
      switch (format) {
          case EAN_8:
              writer = new k_2(0);
              break;
          case UPC_E:
              writer = new k_2(1);
              break;
          case EAN_13:
              writer = new j_2();
              break;
          case UPC_A:
              writer = new o_2();
              break;
          case QR_CODE:
              writer = new ne.a_2();
              break;
          case CODE_39:
              writer = new ke.f_2();
              break;
          case CODE_93:
              writer = new ke.h_2();
              break;
          case CODE_128:
              writer = new ke.d_2();
              break;
          case ITF:
              writer = new l_2();
              break;
          case PDF_417:
              writer = new le.a_2();
              break;
          case CODABAR:
              writer = new ke.b_2();
              break;
          case DATA_MATRIX:
              writer = new o0_2(9);
              break;
          case AZTEC:
              writer = new l2.d_2(3);
              break;
          // Any format without a case fails with IllegalArgumentException naming that format.
          default:
              throw new IllegalArgumentException("No encoder available for format " + format);
      }
      // Contents, format, size and hints are passed on unchanged; a WriterException from the
      // chosen writer reaches the caller.
      return writer.encode(contents, format, width, height, hints);
  }
}
