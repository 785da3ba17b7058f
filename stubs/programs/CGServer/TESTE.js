// Program TESTE of the stand-in application CGServer: gives its alpha argument (bytes) back in
// upper case and returns its length, both as bytes.
var text = new java.lang.String(args[0]);
args[0] = text.toUpperCase().getBytes();
print("TESTE called by " + user + " with " + text);
new java.lang.String("" + text.length()).getBytes();
