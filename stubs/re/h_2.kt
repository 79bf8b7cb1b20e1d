// Stands in for ML Kit's shrunk face detection engine (ML Kit is not served): one per set of detector options.
package re

class h_2(val options: qe.d_2)
