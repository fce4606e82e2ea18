# Writes the catalogue's audio files: half a second of a sine tone each, 8 kHz 8-bit mono WAV.
import math, struct, wave
for name, freq in (("m1", 440), ("m2", 523), ("m3", 587), ("m4", 659), ("m5", 784)):
    with wave.open("files/audio/%s.wav" % name, "wb") as w:
        w.setnchannels(1); w.setsampwidth(1); w.setframerate(8000)
        w.writeframes(bytes(int(128 + 100 * math.sin(2 * math.pi * freq * i / 8000)) for i in range(4000)))
# A second, higher-rate version of m5 (16 kHz 16-bit), for the play-rate choice.
with wave.open("files/audio/m5-hq.wav", "wb") as w:
    w.setnchannels(1); w.setsampwidth(2); w.setframerate(16000)
    w.writeframes(b"".join(struct.pack("<h", int(12000 * math.sin(2 * math.pi * 784 * i / 16000))) for i in range(8000)))
