// Program JTESTE of the stand-in application CGServer: fills its alpha argument, doubles its
// numeric one and returns the alpha's length.
args[0] = "JTESTE got " + args[1];
args[1] = args[1] * 2;
print("JTESTE doubled " + args[0]);
args[0].length;
