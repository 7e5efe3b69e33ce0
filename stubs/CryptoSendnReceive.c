/*
 * Stand-in for the payment vendor's native library CryptoSendnReceive, which can't be had here:
 * not the real library. It does the exchange in the clear, with no encryption: it connects over
 * TCP to the payment server (PAYMENT_SERVER_HOST and PAYMENT_SERVER_PORT, by default 127.0.0.1 and
 * SERVER_PORT of the shipped settings), writes the whole buffer, reads the reply until the server
 * closes and returns it. It throws java.io.IOException when the exchange fails.
 * Built and installed as /usr/lib/CryptoSendnReceive.so by stubs/build-native.sh.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <sys/socket.h>

static jbyteArray fail(JNIEnv *env, int fd, const char *message)
{
	if (fd >= 0) {
		close(fd);
	}
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), message);
	return NULL;
}

static jbyteArray exchange(JNIEnv *env, jbyteArray sendBuffer)
{
	const char *host = getenv("PAYMENT_SERVER_HOST");
	const char *port = getenv("PAYMENT_SERVER_PORT");
	struct sockaddr_in address;
	memset(&address, 0, sizeof address);
	address.sin_family = AF_INET;
	address.sin_port = htons((unsigned short) atoi(port ? port : "17430"));
	if (inet_pton(AF_INET, host ? host : "127.0.0.1", &address.sin_addr) != 1) {
		return fail(env, -1, "bad payment server address");
	}
	int fd = socket(AF_INET, SOCK_STREAM, 0);
	if (fd < 0 || connect(fd, (struct sockaddr *) &address, sizeof address) < 0) {
		return fail(env, fd, "can't connect to the payment server");
	}

	jsize length = (*env)->GetArrayLength(env, sendBuffer);
	jbyte *data = (*env)->GetByteArrayElements(env, sendBuffer, NULL);
	jsize sent = 0;
	while (sent < length) {
		ssize_t n = write(fd, data + sent, length - sent);
		if (n <= 0) {
			(*env)->ReleaseByteArrayElements(env, sendBuffer, data, JNI_ABORT);
			return fail(env, fd, "can't send to the payment server");
		}
		sent += n;
	}
	(*env)->ReleaseByteArrayElements(env, sendBuffer, data, JNI_ABORT);

	size_t size = 0, capacity = 8192;
	char *reply = malloc(capacity);
	ssize_t n;
	while ((n = read(fd, reply + size, capacity - size)) > 0) {
		size += n;
		if (size == capacity) {
			capacity *= 2;
			reply = realloc(reply, capacity);
		}
	}
	if (n < 0) {
		free(reply);
		return fail(env, fd, "can't read from the payment server");
	}
	close(fd);
	jbyteArray result = (*env)->NewByteArray(env, (jsize) size);
	(*env)->SetByteArrayRegion(env, result, 0, (jsize) size, (jbyte *) reply);
	free(reply);
	return result;
}

JNIEXPORT jbyteArray JNICALL Java_callaRex_CryptoSendnReceive_sendnReceive(JNIEnv *env, jobject self, jbyteArray sendBuffer)
{
	return exchange(env, sendBuffer);
}

JNIEXPORT jbyteArray JNICALL Java_galteRia_CryptoSendnReceive_sendnReceive(JNIEnv *env, jobject self, jbyteArray plainMsg)
{
	return exchange(env, plainMsg);
}
