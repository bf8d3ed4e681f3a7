// Stand-in for the Facebook SDK's GraphResponse (answers come from the local account, see GraphRequest).
package com.facebook;

public class GraphResponse {
}
