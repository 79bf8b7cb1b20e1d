// Shrunk names of ZXing's QR encoding classes (com.google.zxing, served).
package te

typealias a_2 = com.google.zxing.BarcodeFormat
typealias g_2 = com.google.zxing.EncodeHintType
typealias l_2 = com.google.zxing.qrcode.QRCodeWriter
