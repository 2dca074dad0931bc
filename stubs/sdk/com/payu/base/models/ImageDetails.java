// Stand-in for the PayU SDK's image details value (only cast to here).
package com.payu.base.models;

public class ImageDetails {
}
